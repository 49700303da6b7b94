package markdown.model;

/** A block of parsed markdown: heading, paragraph, list item, quote, code or table. */
public interface Block {
}
