package BrareRex;

public final class SvcResponseHelloHolder
{
    /**
     * Starts empty, so value stays null until a caller fills it in.
     */
    public SvcResponseHelloHolder()
    {
        this.value = null;
    }

    public SvcResponseHelloHolder(SvcResponseHello value)
    {
        this.value = value;
    }

    /**
     * Mutable slot for passing a response out through a parameter.
     */
    public SvcResponseHello value;
}
