/*
 * Mutable box that carries one MessageFeed reference in its public field.
 */
package cannon;

public final class MessageFeedHolder {

    public MessageFeed value;

    public MessageFeedHolder(){
    }

    public MessageFeedHolder(MessageFeed value){
        this.value=value;
    }

}
