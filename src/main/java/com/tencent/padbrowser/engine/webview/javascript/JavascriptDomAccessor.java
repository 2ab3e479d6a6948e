/*
 * Builds JavaScript that scans the page's elements with a given tag for a ".swf" reference, then
 * runs it through a JavascriptExecutor. The executor blocks until the script reports back through
 * window.wap.onResult or until it times out, and the answer is true only when the reported string
 * equals "true", ignoring case.
 */
package com.tencent.padbrowser.engine.webview.javascript;

public class JavascriptDomAccessor {
	private JavascriptExecutor mJsExecutor;

	public JavascriptDomAccessor(JavascriptExecutor engine) {
		mJsExecutor = engine;
	}

	/**
	 * Wraps a value in a window.wap.onResult call so the page reports it back; the value is placed
	 * as-is inside single quotes.
	 */
	private String returnResult(String result) {
		return "window.wap.onResult('" + result + "');";
	}

	/**
	 * A null or empty tag returns false without running any script. If the page has no element
	 * with the tag, the script reports nothing, so executeScript waits out its timeout, returns
	 * null, and this returns false.
	 */
	public boolean isTagFound(String tag) {
		if (tag != null && tag.length() > 0) {
			String script = "var elements = document.getElementsByTagName('"
					+ tag + "');";
			String ifphase = "if(elements != null && elements.length > 0){";
			String forphase = "for(var i=0;i<elements.length; i++) {";
			String elephase = "var ele = elements[i];";
			String htmlphase = "var html = ele.outerHTML;";
			String checkphase = "if(html.indexOf('.swf') > 0)";
			String trueCode = returnResult("true");
			String falseCode = returnResult("false");
			String ifTrue = "{" + trueCode + "break;}";
			String ifFalse = "}if(i == elements.length){" + falseCode + "}}";
			// The result is reported once: true at the first element with '.swf', or false after
			// the loop when no element has it.
			script += ifphase + forphase + elephase + htmlphase + checkphase
					+ ifTrue + ifFalse;
			String result = mJsExecutor.executeScript(script);
			return "true".equalsIgnoreCase(result);
		} else {
			return false;
		}
	}
}
