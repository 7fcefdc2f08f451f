/*
 * Replaces the Rong IM input panel's default plugins with the app's own list. The superclass list
 * for the conversation type is emptied, and then three plugins are added in order: image, short
 * video and customer service. The conversation type is passed to the superclass but does not
 * otherwise change the result.
 */
package com.alrevik.chho.chat.rongyun;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {

    /**
     * Points at the image plugin created by the latest getPluginModules call; each call replaces
     * it with a new instance.
     */
    private ImageModule mImagePlugin;

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        //去除自带的输入框插件
        pluginModules.clear();

        //图片输入框
        mImagePlugin = new ImageModule();
        //小视频输入框
        SightModule sightModule = new SightModule();
        //服务输入框
        CustomerServicesModule customerServicesModule = new CustomerServicesModule();
        // The returned list keeps the order in which the plugins are added: image, then short
        // video, then customer service.
        pluginModules.add(mImagePlugin);
        pluginModules.add(sightModule);
        pluginModules.add(customerServicesModule);
        return pluginModules;
    }
}
