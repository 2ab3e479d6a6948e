/*
 * Reads key/value settings from an XML asset and passes them to the native video layer.
 * getDataFromXml fills configitem from the children of the first VideoConfig element; setConfig
 * then snapshots the item and hands it to VcControllerImpl.setConfig, so the two run in that
 * order, as VcController.setConfig does.
 */
package com.tencent.qq.video;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class VcConfigParser 
{
	VcControllerImpl mVcCtrlImpl = null;
	public VcConfigItem configitem = new VcConfigItem();
	final String VIDEO = "VideoConfig";
	
	public VcConfigParser(VcControllerImpl vcCtrlImpl)
	{
		mVcCtrlImpl = vcCtrlImpl;
	}
	
	/* <summary>//把configitem中的config数据设置到视频底层</summary> 
	 */ 
	public void setConfig()
	{
		configitem.Finish();
		mVcCtrlImpl.setConfig(configitem);
	}
	
	/* <summary>//读取assets中的xml配置文件，把VideoConfig节点下的键值对解析到configitem</summary> 
	 * @param ctx 上下文 ctx 
	 * @param strXmlName 文件名 
	 */ 
	public void getDataFromXml(Context ctx, String strXmlName) 
	{
	    InputStream inputStream = null;
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    try {
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        inputStream = ctx.getResources().getAssets().open(strXmlName);
	        Document document = builder.parse(inputStream);
	        Element river = document.getDocumentElement();
	        // getElementsByTagName searches all descendants of the root, and only the first
	        // VideoConfig match is read.
	        NodeList riverNodeList = river.getElementsByTagName(VIDEO);
	        Element people = (Element) riverNodeList.item(0);
	        NodeList personChildList = people.getChildNodes();
	        
	        for(int i=0; i<personChildList.getLength(); ++i)
	        {
	        	Node node = personChildList.item(i);
	        	// Type 1 is the DOM element node type, so text and comment nodes between entries
	        	// are skipped; an entry such as <a>15</a> adds key a with value 15.
	        	if(1 == node.getNodeType()) 
	        	{
	        		String key = node.getNodeName();  
	        		String value = node.getFirstChild().getNodeValue();
	        		configitem.AddNode(key, value);
	        	}
	        }
	    } catch (IOException e) {
	        // Parse and I/O errors are printed and swallowed; pairs added before the failure stay,
	        // and repeated calls add to configitem without clearing it.
	        e.printStackTrace();
	    } catch (SAXException e) {
	        e.printStackTrace();
	    } catch (ParserConfigurationException e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            if (inputStream != null) {
	                inputStream.close();
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	}
	
}
