/*
 * Mutable wrapper holding one PrivBlog reference in its public value field.
 */
package cannon;

public final class PrivBlogHolder {

	public PrivBlogHolder() {
	}

	public PrivBlogHolder(PrivBlog v) {
		value = v;
	}

	public PrivBlog value;
}
