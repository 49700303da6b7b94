package app.ui.agent;

/**
 * Holds prebuilt composable lambdas so they are created once per class load.
 */
public abstract class ShareComposables {
    public static final P.p_2 shareButtonContent;
    public static final P.p_2 shareIconContent;

    static {
        EmptySlotContent first = EmptySlotContent.first;
        shareButtonContent = new P.p_2(first, -647532786, false);
        EmptySlotContent second = EmptySlotContent.second;
        // Built for its key only; the result is never stored.
        new P.p_2(second, 954679922, false);
        ShareIconContent shareIcon = ShareIconContent.INSTANCE;
        shareIconContent = new P.p_2(shareIcon, -286642932, false);
    }
}
