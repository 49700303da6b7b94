package runtime;

// Stands for the runtime's RememberObserverHolder (a remembered value kept in a slot).
public final class ValueHolder {
    /**
     * Public and mutable, so Java ops read and replace the remembered value directly.
     */
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
