package com.eldaza.android.payLib;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int font = 2130968803;
        public static final int fontProviderAuthority = 2130968805;
        public static final int fontProviderCerts = 2130968806;
        public static final int fontProviderFetchStrategy = 2130968807;
        public static final int fontProviderFetchTimeout = 2130968808;
        public static final int fontProviderPackage = 2130968809;
        public static final int fontProviderQuery = 2130968810;
        public static final int fontStyle = 2130968811;
        public static final int fontWeight = 2130968812;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int navpage = 2131099866;
        public static final int notification_action_color_filter = 2131099867;
        public static final int notification_icon_bg_color = 2131099868;
        public static final int ripple_material_light = 2131099950;
        public static final int secondary_text_default_material_light = 2131099952;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165269;
        public static final int compat_button_inset_vertical_material = 2131165270;
        public static final int compat_button_padding_horizontal_material = 2131165271;
        public static final int compat_button_padding_vertical_material = 2131165272;
        public static final int compat_control_corner_material = 2131165273;
        public static final int notification_action_icon_size = 2131165421;
        public static final int notification_action_text_size = 2131165422;
        public static final int notification_big_circle_margin = 2131165423;
        public static final int notification_content_margin_start = 2131165424;
        public static final int notification_large_icon_height = 2131165425;
        public static final int notification_large_icon_width = 2131165426;
        public static final int notification_main_column_padding_top = 2131165427;
        public static final int notification_media_narrow_margin = 2131165428;
        public static final int notification_right_icon_size = 2131165429;
        public static final int notification_right_side_padding_top = 2131165430;
        public static final int notification_small_icon_background_padding = 2131165431;
        public static final int notification_small_icon_size_as_large = 2131165432;
        public static final int notification_subtext_size = 2131165433;
        public static final int notification_top_pad = 2131165434;
        public static final int notification_top_pad_large_text = 2131165435;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230879;
        public static final int notification_bg = 2131230880;
        public static final int notification_bg_low = 2131230881;
        public static final int notification_bg_low_normal = 2131230882;
        public static final int notification_bg_low_pressed = 2131230883;
        public static final int notification_bg_normal = 2131230884;
        public static final int notification_bg_normal_pressed = 2131230885;
        public static final int notification_icon_background = 2131230886;
        public static final int notification_template_icon_bg = 2131230887;
        public static final int notification_template_icon_low_bg = 2131230888;
        public static final int notification_tile_bg = 2131230889;
        public static final int notify_panel_notification_icon_bg = 2131230890;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296292;
        public static final int action_divider = 2131296295;
        public static final int action_image = 2131296296;
        public static final int action_text = 2131296303;
        public static final int actions = 2131296321;
        public static final int async = 2131296338;
        public static final int blocking = 2131296354;
        public static final int chronometer = 2131296469;
        public static final int forever = 2131296662;
        public static final int icon = 2131296738;
        public static final int icon_group = 2131296739;
        public static final int info = 2131296872;
        public static final int italic = 2131296881;
        public static final int line1 = 2131297015;
        public static final int line3 = 2131297016;
        public static final int normal = 2131297200;
        public static final int notification_background = 2131297202;
        public static final int notification_main_column = 2131297204;
        public static final int notification_main_column_container = 2131297205;
        public static final int right_icon = 2131297621;
        public static final int right_side = 2131297622;
        public static final int text = 2131297778;
        public static final int text2 = 2131297779;
        public static final int time = 2131297792;
        public static final int title = 2131297793;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361818;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427672;
        public static final int notification_action_tombstone = 2131427673;
        public static final int notification_template_custom_big = 2131427680;
        public static final int notification_template_icon_group = 2131427681;
        public static final int notification_template_part_chronometer = 2131427685;
        public static final int notification_template_part_time = 2131427686;
        public static final int pay_result = 2131427688;

        private layout() {
        }
    }

    public static final class string {
        public static final int alipay_sdk_version_is = 2131689503;
        public static final int app_name = 2131689505;
        public static final int app_tip = 2131689506;
        public static final int auth_failed = 2131689508;
        public static final int auth_success = 2131689509;
        public static final int confirm = 2131689515;
        public static final int error = 2131689523;
        public static final int error_auth_missing_partner_appid_rsa_private_target_id = 2131689524;
        public static final int error_missing_appid_rsa_private = 2131689525;
        public static final int error_missing_h5_pay_url = 2131689526;
        public static final int hello_blank_fragment = 2131689531;
        public static final int pay_failed = 2131689593;
        public static final int pay_result_callback_msg = 2131689594;
        public static final int pay_result_tip = 2131689595;
        public static final int pay_success = 2131689596;
        public static final int permission_already_granted = 2131689597;
        public static final int permission_granted = 2131689598;
        public static final int permission_rejected = 2131689608;
        public static final int status_bar_notification_info_overflow = 2131690131;

        private string() {
        }
    }

    public static final class style {
        public static final int NavPage = 2131755199;
        public static final int TextAppearance_Compat_Notification = 2131755307;
        public static final int TextAppearance_Compat_Notification_Info = 2131755308;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755310;
        public static final int TextAppearance_Compat_Notification_Time = 2131755313;
        public static final int TextAppearance_Compat_Notification_Title = 2131755315;
        public static final int Widget_Compat_NotificationActionContainer = 2131755436;
        public static final int Widget_Compat_NotificationActionText = 2131755437;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810};
        public static final int[] FontFamilyFont = {2130968803, 2130968811, 2130968812};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }
}
