/*
 * Holds what XmlHandler picks out of an update-check reply. The static accessors are the ones
 * XmlHandler calls; parse runs the JDK's SAX parser over the reply.
 */
package unnamed;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

final class UpdateParser {
	/** Text of the ACU element: the base URL the ads are to be fetched from. */
	protected static String acuText;

	private boolean inSrc;
	private boolean inLink;
	private boolean inError;
	private boolean inId;
	private boolean inAcu;
	private boolean fromSrc;
	private String text;

	/**
	 * Parses the reply and returns the download URL of a newer version when the reply names one
	 * in a Src element, else null.
	 */
	protected final String parse(InputStream in) throws Exception {
		SAXParserFactory.newInstance().newSAXParser().parse(in, new XmlHandler(this));
		if (this.fromSrc && this.text != null) {
			return this.text.trim();
		}

		return null;
	}

	static void setInSrc(UpdateParser parser, boolean value) {
		parser.inSrc = value;
	}

	static void setInLink(UpdateParser parser, boolean value) {
		parser.inLink = value;
	}

	static void setInError(UpdateParser parser, boolean value) {
		parser.inError = value;
	}

	static void setInId(UpdateParser parser, boolean value) {
		parser.inId = value;
	}

	static void setInAcu(UpdateParser parser, boolean value) {
		parser.inAcu = value;
	}

	static boolean isInSrc(UpdateParser parser) {
		return parser.inSrc;
	}

	static boolean isInLink(UpdateParser parser) {
		return parser.inLink;
	}

	static boolean isInError(UpdateParser parser) {
		return parser.inError;
	}

	static boolean isInId(UpdateParser parser) {
		return parser.inId;
	}

	static boolean isInAcu(UpdateParser parser) {
		return parser.inAcu;
	}

	static void setFromSrc(UpdateParser parser, boolean value) {
		parser.fromSrc = value;
	}

	static void setText(UpdateParser parser, String value) {
		parser.text = value;
	}
}
