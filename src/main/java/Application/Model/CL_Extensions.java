/*
 * Keeps a list of extension records, each a RECORD element holding EXT_ID and EXT_NAME, in an XML
 * file under the default path, and offers add, update, delete, lookup by name and listing on it.
 * Every method reparses the whole file with external entities turned off and walks the root
 * element's children looking for RECORD elements. The three writing methods then hand the changed
 * document to transformXml, which rewrites the file in place. No state is kept between calls
 * besides the file path, so each call sees the file as last written, and parse and I/O failures
 * are shown in an error dialog instead of being thrown.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanConnection;
import Bean.CL_BeanExtension;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CL_Extensions implements CL_Constants{
	
	/**
	 * Built once when the class loads, so a later change to the default path does not move this
	 * file.
	 */
	private static String XMLFILE = CL_Path.getDefault()+"XML/EXTENSIONS.XML";
	
	/**
	 * Appends a new RECORD at the end of the root with a fresh ID from maxID and the bean's name;
	 * the bean's own ID is ignored. maxID parses the file a second time on its own, so its result
	 * reflects the file as saved before this record is added.
	 */
	public static void addRecord(CL_BeanExtension _bc){
		Node item;
		Node itemChild;
		Node root;
		Node value;
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			// Turning off external general and parameter entities keeps the parser from pulling in
			// content that entity declarations inside the file point to.
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			
			// EXT_ID is written before EXT_NAME; updateRecord relies on that order within a
			// record.
			itemChild = doc.createElement("RECORD");
		
			item = doc.createElement("EXT_ID");
			itemChild.appendChild(item);
			value = doc.createTextNode(maxID());
			item.appendChild(value);
			
			item = doc.createElement("EXT_NAME");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getName());
			item.appendChild(value);
			
			// The record goes under the document's first child, which is the root element when
			// nothing such as a comment or doctype comes before it.
			root = doc.getFirstChild();
			root.appendChild(itemChild);
			// Merges adjacent text nodes in the tree before it is written back out.
			doc.getDocumentElement().normalize();
	   	    transformXml(doc);
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Removes each RECORD whose EXT_ID text equals the bean's ID written as a decimal string, then
	 * saves; only the ID is compared, so the bean's name does not matter. The comparison is on
	 * strings, so ID 7 matches the text "7" but not "07". If nothing matches, the file is still
	 * rewritten with the same records.
	 */
	public static void deleteRecord(CL_BeanExtension _bc) {
		NodeList recordChildren;
		Node recordNode;
		NodeList extensionsChildren;
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			
			extensionsChildren = doc.getDocumentElement().getChildNodes();
			
			// Parcours de CT enfants car il y a du blanc avant et apr?s chaque noeud
			for (int k = 0; k < extensionsChildren.getLength(); k++){
				if (extensionsChildren.item(k).getNodeName().equals("RECORD")){
					recordNode = extensionsChildren.item(k);
					recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("EXT_ID")){
							if (recordChildren.item(l).getTextContent().equals(_bc.getID()+"")){
								extensionsChildren.item(k).getParentNode().removeChild(extensionsChildren.item(k));
							}
						}
					}
				}
			}
			transformXml(doc);
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * True when get finds a record with exactly this name; a read failure makes get return null,
	 * so it also yields false, after the error dialog has been shown.
	 */
	public static boolean exists(String _strName){
		if (get(_strName) != null){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the first RECORD whose EXT_NAME equals the given name, case-sensitively, or null
	 * when none does or the file can't be parsed. A single bean is reused across records: each
	 * record's ID and name overwrite the previous ones, and the match flag is cleared per record
	 * so only a match in the current record causes the return.
	 */
	public static CL_BeanConnection get(String _strName) {
		CL_BeanConnection bc = new CL_BeanConnection();
		boolean ok = false;
		NodeList recordChildren;
		Node recordNode;
		NodeList extensionsChildren;
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			
			extensionsChildren = doc.getDocumentElement().getChildNodes();
			
			// Parcours de CT enfants car il y a du blanc avant et apr?s chaque noeud
			for (int k = 0; k < extensionsChildren.getLength(); k++){
				if (extensionsChildren.item(k).getNodeName().equals("RECORD")){
					recordNode = extensionsChildren.item(k);
					recordChildren = recordNode.getChildNodes();
					ok = false;
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("EXT_ID")){
							bc.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						if (recordChildren.item(l).getNodeName().equals("EXT_NAME")){
							bc.setName(recordChildren.item(l).getTextContent());
							if (recordChildren.item(l).getTextContent().equals(_strName)){
								ok = true;
							}
						}
					}
					if (ok){
						return bc;
					}
				}
			}
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}
	
	/**
	 * Scans all EXT_ID values and returns one more than the largest, as a string, for use as the
	 * next ID. Example: IDs 3, 7 and 5 give "8"; a file with no records, or one that cannot be
	 * opened, gives "1". Because only the current maximum counts, gaps are not reused, and
	 * deleting the highest record lets its ID be given out again: with IDs 1 to 7, deleting 7
	 * makes the next ID "7".
	 */
	public static String maxID(){
		long lMaxID = 0;
		NodeList recordChildren;
		Node recordNode;
		NodeList extensionsChildren;
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			
			extensionsChildren = doc.getDocumentElement().getChildNodes();
			
			// Parcours de CT enfants car il y a du blanc avant et apr?s chaque noeud
			for (int k = 0; k < extensionsChildren.getLength(); k++){
				if (extensionsChildren.item(k).getNodeName().equals("RECORD")){
					recordNode = extensionsChildren.item(k);
					recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("EXT_ID")){
							// Compared as numbers, so "10" ranks above "9", unlike a string
							// comparison.
							if (lMaxID < Long.parseLong(recordChildren.item(l).getTextContent())){
								lMaxID = Long.parseLong(recordChildren.item(l).getTextContent());
							}
						}
					}
				}
			}
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		}
		return (lMaxID + 1)+"";
	}
	
	/**
	 * Builds one bean per RECORD in file order, filling ID and name from its child elements; a
	 * field missing from a record is left at the bean's default. Parsing happens before any bean
	 * is built, so on a parse or I/O error the dialog is shown and an empty list is returned.
	 */
	public static ArrayList<CL_BeanExtension> selectAll(){
		ArrayList<CL_BeanExtension>	al = new ArrayList<CL_BeanExtension>();
		CL_BeanExtension bc;
		NodeList recordChildren;
		Node recordNode;
		NodeList extensionsChildren;
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			
			extensionsChildren = doc.getDocumentElement().getChildNodes();
			
			// Parcours de CT enfants car il y a du blanc avant et apr?s chaque noeud
			for (int k = 0; k < extensionsChildren.getLength(); k++){
				if (extensionsChildren.item(k).getNodeName().equals("RECORD")){
					recordNode = extensionsChildren.item(k);
					recordChildren = recordNode.getChildNodes();
					bc = new CL_BeanExtension();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("EXT_ID")){
							bc.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						if (recordChildren.item(l).getNodeName().equals("EXT_NAME")){
							bc.setName(recordChildren.item(l).getTextContent());
						}
					}
					al.add(bc);
				}
			}
			return al;
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		}
		
		return al;
	}
	
	/**
	 * Serializes the whole document back over the extensions file, indented and in UTF-8,
	 * replacing its contents; callers pass the document they have just changed. Any failure,
	 * including transformer setup, is shown in the error dialog and not rethrown.
	 */
	public static void transformXml(Document _document) {
		try {
			// Pr?parez la source XML.
			javax.xml.transform.Source source = new DOMSource(_document);
			 
			// Pr?parez le r?sultat de la transformation.
			File file = new File(XMLFILE);
			Result resultat = new StreamResult(file);
			 
			// Pr?parez la transformation.
			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			transformer.setOutputProperty("indent", "yes");
			transformer.setOutputProperty( "encoding", "UTF-8" );
			 
			// Transformez !
			transformer.transform(source, resultat);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Sets EXT_NAME to the bean's name in each record whose EXT_ID text equals the bean's ID, then
	 * saves. The flag is raised when EXT_ID is reached and stays up for the rest of that record,
	 * so only an EXT_NAME that comes after EXT_ID is changed, which is the order addRecord writes.
	 * Example: a bean with ID 4 and name "zip" turns <EXT_ID>4</EXT_ID><EXT_NAME>rar</EXT_NAME>
	 * into the same record named "zip".
	 */
	public static void updateRecord(CL_BeanExtension _bc){
		NodeList recordChildren;
		Node recordNode;
		NodeList extensionsChildren;
		boolean ok;
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			
			extensionsChildren = doc.getDocumentElement().getChildNodes();
			
			// Parcours de CT enfants car il y a du blanc avant et apr?s chaque noeud
			for (int k = 0; k < extensionsChildren.getLength(); k++){
				if (extensionsChildren.item(k).getNodeName().equals("RECORD")){
					recordNode = extensionsChildren.item(k);
					recordChildren = recordNode.getChildNodes();
					// Cleared for each record so a match in one record does not carry over to the
					// next.
					ok = false;
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("EXT_ID")){
							if (recordChildren.item(l).getTextContent().equals(_bc.getID()+"")){
								ok = true;
							}
						}
						if (ok){
							if (recordChildren.item(l).getNodeName().equals("EXT_NAME")){
								recordChildren.item(l).setTextContent(_bc.getName());
							}
						}
					}
				}
			}
			transformXml(doc);
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		}
	}
}
