/*
 * Shares the single factory that turns a View into an InputMethodManagerImpl.
 */
package input;

public abstract class ViewHolderFactories {
    public static final ViewHolderFactory factory = ViewHolderFactory.INSTANCE;
}
