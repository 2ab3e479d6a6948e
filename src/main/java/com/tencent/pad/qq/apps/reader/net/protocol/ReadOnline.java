/*
 * Turns a chapter-request response body into a String array holding the download URL, the chapter
 * title and the VIP flag, read from either JSON or an XML document; OnlineWorker.run uses the JSON
 * form. The JSON reader also returns a result code and fails when any key is absent, while the XML
 * reader falls back to empty or "0" values for missing elements.
 */
package com.tencent.pad.qq.apps.reader.net.protocol;

import com.tencent.pad.qq.apps.reader.net.http.Http;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ReadOnline {
	/**
	 * Reads the whole stream into one string before parsing, so the stream is fully consumed; the
	 * order url, title, isVip, code is what OnlineWorker indexes into.
	 */
	public static String[] ReadJson(InputStream in) throws JSONException{
		String input = Http.getString(in);
		JSONObject json = new JSONObject(input);
		String url = json.getString("down_url");
		String title = json.getString("chapter_title");
		String isVip = json.getString("isVip");
		String code = json.getString("code");
		return new String[] { url, title, isVip, code };
	}
	public static String[] ReadXML(InputStream is) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// Turns off external entity resolution where the parser supports these features;
				// an unsupported feature is ignored and parsing goes on.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(is);
			Node n0 = doc.getElementsByTagName("chapter_title").item(0);
			String det = "";
			String isVip = "0";

			try {
				if (n0 != null && n0.getChildNodes().item(0) != null)
					det = n0.getChildNodes().item(0).getNodeValue();
				Node n = doc.getElementsByTagName("down_url").item(0);
				String down_url = "";
				if (n != null) {
					n = n.getChildNodes().item(0);
					if (n != null) {
						down_url = n.getNodeValue();
					}
				}

				Node n1 = doc.getElementsByTagName("isvip").item(0);
				if (n1 != null && n1.getChildNodes().item(0) != null)
					isVip = n1.getChildNodes().item(0).getNodeValue();
				return new String[] { down_url, det, isVip };
			} catch (Exception e) {
				throw e;
			}

		} catch (Exception e) {
			// Checked parser and I/O exceptions propagate unchanged though undeclared; sneakyThrow
			// never returns, and the throw here only satisfies the compiler.
			throw ReadOnline.<RuntimeException>sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
