/*
 * Mutable box that carries one MessageReply reference in its public field.
 */
package cannon;

public final class MessageReplyHolder {

    public MessageReply value;

    public MessageReplyHolder(){
    }

    public MessageReplyHolder(MessageReply value){
        this.value=value;
    }

}
