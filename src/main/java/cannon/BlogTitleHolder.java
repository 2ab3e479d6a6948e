/*
 * Mutable box holding one BlogTitle reference in a public field that starts null.
 */
package cannon;

public final class BlogTitleHolder {
	public BlogTitle value;

	public BlogTitleHolder() {
	}

	public BlogTitleHolder(BlogTitle value) {
		this.value = value;
	}
}
