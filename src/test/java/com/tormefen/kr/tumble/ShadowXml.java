/*
 * Test shadow that routes both android.util.Xml.parse overloads into one private method, which
 * builds a fresh JDK SAX parser on every call.
 */
package com.tormefen.kr.tumble;

import android.util.Xml;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

/**
 * Robolectric has no native Expat behind android.util.Xml.parse: this parses with the JDK's SAX
 * parser instead, namespace-aware like the device's, so android.sax elements match.
 */
@Implements(Xml.class)
public class ShadowXml {
	@Implementation
	protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler) throws IOException, SAXException {
		InputSource source = new InputSource(in);
		// Turns the enum name into a charset name, e.g. UTF_8 becomes "UTF-8" and ISO_8859_1
		// becomes "ISO-8859-1".
		source.setEncoding(encoding.name().replace('_', '-'));
		parse(source, handler);
	}

	@Implementation
	protected static void parse(String xml, ContentHandler handler) throws SAXException {
		try {
			parse(new InputSource(new StringReader(xml)), handler);
		} catch (IOException e) {
			// A StringReader source has no real I/O that can fail, so an IOException here is
			// treated as impossible rather than declared.
			throw new AssertionError(e);
		}
	}

	private static void parse(InputSource source, ContentHandler handler) throws IOException, SAXException {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.parse(source);
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			// Wrapped so callers see only the exception types that the Android signature declares.
			throw new SAXException(e);
		}
	}
}
