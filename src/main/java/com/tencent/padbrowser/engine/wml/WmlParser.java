/*
 * Converts a WML deck to an HTML page in a single SAX pass, writing HTML to the output stream as
 * each element opens and closes. Text and attribute values have the deck's variables substituted
 * and are then HTML-escaped. Tags it does not handle are dropped, but their text is kept. An
 * anchor's target comes from its go child, which is seen after the link is written, so a small
 * script applies it afterwards.
 */
package com.tencent.padbrowser.engine.wml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Turns a WML deck into an HTML page: each card becomes a section, links (a, anchor with go) become
 * HTML links, and text, paragraphs, breaks, images and inputs keep their HTML form.
 */
public class WmlParser {

    /**
     * Variables ($name) in the deck are replaced from vars when given. The stream is read as UTF-8,
     * whatever encoding the deck declares.
     */
    public void parseWMLStream(InputStream in, OutputStream out, final Map<String, String> vars)
            throws ParserConfigurationException, SAXException, IOException {
        // Writes UTF-8 output to match the meta tag written at the start.
        final Writer w = new OutputStreamWriter(out, "UTF-8");
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(false);
        InputSource source = new InputSource(in);
        source.setEncoding("UTF-8");
        factory.newSAXParser().parse(source, new DefaultHandler() {
            // Holds the first go href seen inside the current anchor until the anchor's end tag.
            private String pendingHref;

            // Replaces both $(name) and $name; with vars {user=Ann}, "Hi $(user)" becomes "Hi
            // Ann". Substitution runs before escaping, so the values are escaped too.
            private String substitute(String s) {
                if (vars != null) {
                    for (Map.Entry<String, String> e : vars.entrySet()) {
                        s = s.replace("$(" + e.getKey() + ")", e.getValue()).replace("$" + e.getKey(), e.getValue());
                    }
                }
                return s;
            }

            private String text(String s) {
                // & is replaced first so the entities made by the later replacements are not
                // escaped again; "a<b" becomes "a&lt;b".
                return substitute(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
            }

            private String script(String s) {
                // Fits a value into a single-quoted script string. The backslash goes first so the
                // escapes added for ' are kept, and < becomes \x3c so the text cannot close the
                // script element.
                return substitute(s).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c");
            }

            private void write(String s) throws SAXException {
                try {
                    w.write(s);
                } catch (IOException e) {
                    // Handler methods may only throw SAXException, so write errors are wrapped and
                    // end the parse.
                    throw new SAXException(e);
                }
            }

            @Override
            public void startDocument() throws SAXException {
                write("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head><body>");
            }

            @Override
            public void endDocument() throws SAXException {
                write("</body></html>");
                try {
                    // The writer buffers, so flushing here pushes the last HTML into out; out
                    // itself stays open for the caller.
                    w.flush();
                } catch (IOException e) {
                    throw new SAXException(e);
                }
            }

            @Override
            public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
                // qName is lowercased, so tag matching ignores case.
                String tag = qName.toLowerCase();
                if (tag.equals("card")) {
                    String title = atts.getValue("title");
                    // A card without an id gets the id "null", since String.valueOf turns the
                    // missing attribute into that text.
                    write("<div id=\"" + text(String.valueOf(atts.getValue("id"))) + "\">");
                    if (title != null) {
                        write("<h3>" + text(title) + "</h3>");
                    }
                } else if (tag.equals("p") || tag.equals("b") || tag.equals("i") || tag.equals("u")
                        || tag.equals("small") || tag.equals("big") || tag.equals("em") || tag.equals("strong")) {
                    // These tags have the same names in WML and HTML and are copied as they are.
                    write("<" + tag + ">");
                } else if (tag.equals("br")) {
                    write("<br/>");
                } else if (tag.equals("a")) {
                    write("<a href=\"" + text(String.valueOf(atts.getValue("href"))) + "\">");
                } else if (tag.equals("anchor")) {
                    pendingHref = null;
                    // The link gets a placeholder target; endElement puts the go href in once it
                    // is known.
                    write("<a href=\"#\">");
                } else if (tag.equals("go") && pendingHref == null) {
                    // Only the first go inside an anchor is kept; pendingHref is cleared at each
                    // anchor start, so a go met outside one is not used.
                    pendingHref = atts.getValue("href");
                } else if (tag.equals("img")) {
                    write("<img src=\"" + text(String.valueOf(atts.getValue("src"))) + "\" alt=\""
                            + text(String.valueOf(atts.getValue("alt"))) + "\"/>");
                } else if (tag.equals("input")) {
                    // Only the input's name is kept.
                    write("<input name=\"" + text(String.valueOf(atts.getValue("name"))) + "\"/>");
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) throws SAXException {
                String tag = qName.toLowerCase();
                if (tag.equals("card")) {
                    write("</div>");
                } else if (tag.equals("p") || tag.equals("b") || tag.equals("i") || tag.equals("u")
                        || tag.equals("small") || tag.equals("big") || tag.equals("em") || tag.equals("strong")) {
                    write("</" + tag + ">");
                } else if (tag.equals("a")) {
                    write("</a>");
                } else if (tag.equals("anchor")) {
                    write("</a>");
                    if (pendingHref != null) {
                        // The script sets the href of the last link in the document so far, which
                        // is this anchor's link when nothing inside it added another.
                        write("<script>document.links[document.links.length-1].href='"
                                + script(pendingHref) + "';</script>");
                    }
                    // Cleared so the next anchor starts without a target.
                    pendingHref = null;
                }
            }

            @Override
            public void characters(char[] ch, int start, int length) throws SAXException {
                // SAX may split text into several calls; each piece is substituted and escaped on
                // its own.
                write(text(new String(ch, start, length)));
            }
        });
    }
}
