/*
 * Mutable box holding one Album reference, null unless one is given.
 */
package cannon;

public final class AlbumHolder {
    public Album value;

    public AlbumHolder() {
    }
    public AlbumHolder(Album value) {
        this.value=value;
    }


}
