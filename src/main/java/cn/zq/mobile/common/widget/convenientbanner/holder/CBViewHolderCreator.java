package cn.zq.mobile.common.widget.convenientbanner.holder;

/**
 * A special adapter used only for ConvenientBanner
 */
public interface CBViewHolderCreator<Holder> {
    /**
     * Holder here is a type parameter, not the Holder interface in this package.
     */
    Holder createHolder();
}
