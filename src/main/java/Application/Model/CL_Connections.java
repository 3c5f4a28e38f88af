/*
 * Keeps the list of saved FTP connections in one XML file and gives static methods to read, add,
 * change and delete them. Each method opens the file, parses it into a DOM tree and looks at the
 * RECORD elements directly under the root element. Each RECORD holds named child elements. The
 * password is stored in a coded form, and the read methods turn it back. Methods that change data
 * edit the tree in memory and then call transformXml, which rewrites the whole file. No parsed
 * document is kept between calls, so each call sees the file as the last write left it.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanConnection;

import Constants.CL_Constants;

import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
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

/**
 * Only static methods and one static path, so no instance is needed. The methods share nothing in
 * memory, and the XML file is the single shared state.
 */
public class CL_Connections implements CL_Constants
{
    /**
     * Built once when the class loads, from CL_Path.getDefault() plus a fixed relative name. Every
     * read and write in this class uses this path, so changing it moves the whole store.
     */
    private static String XMLFILE = CL_Path.getDefault() + "XML/CONNECTIONS.XML";
    
    
    
    /**
     * Adds one connection taken from a bean. The new RECORD gets an ID one higher than the largest
     * ID now in the file. The password is coded before it is stored. Children are written in a
     * fixed order (ID, NAME, ADDRESS, IP, PORT, LOGIN, PASSWORD, DIRLOCAL, DIRFTP). updateRecord
     * depends on NAME coming before the fields it changes.
     */
    public static void addRecord(CL_BeanConnection _bc)
    {
        try
        {
            // The stream reads the file as it is on disk now. If the file is missing, this throws
            // IOException, which is reported in a dialog, and nothing is written.
            InputSource src                 = new InputSource(new FileInputStream(new File(CL_Connections.XMLFILE)));
            DOMParser   prsr                = new DOMParser();
            // Turning off external general and parameter entities means entity references in the
            // file are not resolved against outside resources while parsing.
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document    doc                 = prsr.getDocument();
            // The RECORD and its children are built in memory and are not part of the tree until
            // they are appended to the root further down.
            Node        itemChild           = doc.createElement("RECORD");
            Node        item                = doc.createElement("CONNECTIONID");
            itemChild.appendChild(item);
            // maxID parses the file again on its own. Because this document has not been saved
            // yet, the value is one more than the largest ID stored. For example, stored IDs 2 and
            // 5 give "6".
            Node        value               = doc.createTextNode(CL_Connections.maxID());
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONNAME");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_bc.getName());
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONADDRESS");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_bc.getAddress());
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONIP");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_bc.getIP());
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONPORT");
            itemChild.appendChild(item);
            // The int port is stored as decimal text, so 21 becomes "21". get and selectAll read
            // it back with Integer.parseInt.
            value                           = doc.createTextNode("" + _bc.getPort());
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONLOGIN");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_bc.getLogin());
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONPASSWORD");
            itemChild.appendChild(item);
            // The value is coded with CL_Crypto.cr using key 23. get and selectAll decode it with
            // CL_Crypto.decr using the same 23, so the two numbers must stay the same or stored
            // passwords will not read back.
            value                           = doc.createTextNode(CL_Crypto.cr(_bc.getPassword(), 23));
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONDIRLOCAL");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_bc.getDirLocal());
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONDIRFTP");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_bc.getDirFtp());
            item.appendChild(value);
            // The document's first child is taken as the container for records. This holds only
            // when the root element is the first node in the file, with nothing such as a comment
            // or processing instruction before it.
            Node        root                = doc.getFirstChild();
            root.appendChild(itemChild);
            // normalize merges adjacent text nodes under the root before the tree is serialised.
            doc.getDocumentElement().normalize();
            // The file is rewritten only after the parse and the whole build have succeeded. A
            // failure earlier leaves the file as it was.
            CL_Connections.transformXml(doc);
        }
        catch(SAXException e)
        {
            // Parse errors are shown to the user, with the application controller as parent and
            // the application name as title. The method then returns without writing.
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        return;
    }
    
    /**
     * Does the same as the bean overload, with each field passed as a separate argument. Element
     * names, their order and the password key must match that overload, because the read and
     * update methods expect one layout.
     */
    public static void addRecord(String _strName, String _strAddress, String _strIP, int _intPort, String _strLogin, String _strPassword, String _strDirLocal, String _strDirFtp)
    {
        try
        {
            InputSource src                 = new InputSource(new FileInputStream(new File(CL_Connections.XMLFILE)));
            DOMParser   prsr                = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document    doc                 = prsr.getDocument();
            Node        itemChild           = doc.createElement("RECORD");
            Node        item                = doc.createElement("CONNECTIONID");
            itemChild.appendChild(item);
            // As in the bean overload, the ID is the largest stored ID plus one, read from the
            // file as it is now.
            Node        value               = doc.createTextNode(CL_Connections.maxID());
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONNAME");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_strName);
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONADDRESS");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_strAddress);
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONIP");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_strIP);
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONPORT");
            itemChild.appendChild(item);
            value                           = doc.createTextNode("" + _intPort);
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONLOGIN");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_strLogin);
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONPASSWORD");
            itemChild.appendChild(item);
            // Coded with the same key 23 that get, selectAll and updateRecord use.
            value                           = doc.createTextNode(CL_Crypto.cr(_strPassword, 23));
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONDIRLOCAL");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_strDirLocal);
            item.appendChild(value);
            item                            = doc.createElement("CONNECTIONDIRFTP");
            itemChild.appendChild(item);
            value                           = doc.createTextNode(_strDirFtp);
            item.appendChild(value);
            // Same rule as the bean overload: the first node in the document must be the root
            // element that holds the RECORDs.
            Node        root                = doc.getFirstChild();
            root.appendChild(itemChild);
            doc.getDocumentElement().normalize();
            CL_Connections.transformXml(doc);
        }
        catch(SAXException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        return;
    }
    
    /**
     * Removes every RECORD under the root and then saves. The root element stays, along with any
     * children that are not RECORDs. After this, maxID returns "1".
     */
    public static void deleteAll()
    {
        try
        {
            InputSource src                 = new InputSource(new FileInputStream(new File(CL_Connections.XMLFILE)));
            DOMParser   prsr                = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document    doc                 = prsr.getDocument();
            // getChildNodes returns a live list. The parser also keeps whitespace text nodes
            // between elements, so each child is checked by name before it is treated as a record.
            NodeList    connectionsChildren = doc.getDocumentElement().getChildNodes();
            // Walking from the last index down keeps the indices still to be visited valid.
            // Removing a node shifts only the nodes after it in the live list.
            for(int k=connectionsChildren.getLength()-1; k>=0; --k)
            {
                if(connectionsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    // Removes the node from its own parent, which is the root element here.
                    connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
                }
            }
            // Saves the emptied tree over the file.
            CL_Connections.transformXml(doc);
        }
        catch(SAXException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        return;
    }
    
    /**
     * Removes the RECORD whose CONNECTIONNAME text equals the bean's name. Records are matched by
     * name only, and the bean's ID and other fields are ignored. The file is saved even when no
     * name matches.
     */
    public static void deleteRecord(CL_BeanConnection _bc)
    {
        try
        {
            InputSource src             = new InputSource(new FileInputStream(new File(CL_Connections.XMLFILE)));
            DOMParser   prsr            = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document    doc             = prsr.getDocument();
            NodeList    connectionsChildren = doc.getDocumentElement().getChildNodes();
            // Walks the root's live child list, skipping whitespace and other non-RECORD nodes by
            // name.
            for(int k=0; k<connectionsChildren.getLength(); ++k)
            {
                if(connectionsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node        recordNode      = connectionsChildren.item(k);
                    NodeList    recordChildren  = recordNode.getChildNodes();
                    for(int l=0; l<recordChildren.getLength(); ++l)
                    {
                        // The comparison is an exact String.equals on the element's text, so case
                        // and surrounding spaces must match.
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONNAME") && recordChildren.item(l).getTextContent().equals(_bc.getName()))
                        {
                            connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
                        }   
                    }
                }
            }
            // Writes the tree back whether or not anything was removed.
            CL_Connections.transformXml(doc);
        }
        catch(SAXException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        return;
    }
    
    /**
     * Works like the bean overload, but takes the connection name as a plain string. The matching
     * rule and the rewrite of the file are the same.
     */
    public static void deleteRecord(String _strConnexionName)
    {
        try
        {
            InputSource src             = new InputSource(new FileInputStream(new File(CL_Connections.XMLFILE)));
            DOMParser   prsr            = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document    doc             = prsr.getDocument();
            NodeList    connectionsChildren = doc.getDocumentElement().getChildNodes();
            for(int k=0; k<connectionsChildren.getLength(); ++k)
            {
                if(connectionsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node        recordNode      = connectionsChildren.item(k);
                    NodeList    recordChildren  = recordNode.getChildNodes();
                    for(int l=0; l<recordChildren.getLength(); ++l)
                    {
                        // Exact text match on CONNECTIONNAME, as in the bean overload.
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONNAME") && recordChildren.item(l).getTextContent().equals(_strConnexionName))
                        {
                            connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
                        }   
                    }
                }
            }
            CL_Connections.transformXml(doc);
        }
        catch(SAXException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        return;
    }
    
    /**
     * True when get finds a record with this name. A parse or read error also gives false, because
     * get returns null after showing its dialog.
     */
    public static boolean exist(String _strName)
    {
        // This calls get, which parses the whole file and decodes the password just to test
        // whether the name exists.
        if(CL_Connections.get(_strName) != null)
        {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the first RECORD whose CONNECTIONNAME equals the given name, with its password
     * decoded. Returns null when no record matches or the file cannot be read.
     */
    public static CL_BeanConnection get(String _strName)
    {
        // One bean is filled for each RECORD in turn. Its fields are overwritten child by child
        // and it is returned as soon as a record matches. If a non-matching record comes first,
        // the bean is simply refilled by the next one.
        CL_BeanConnection bc = new CL_BeanConnection();
        try
        {
            InputSource src                 = new InputSource(new FileInputStream(new File(CL_Connections.XMLFILE)));
            DOMParser   prsr                = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document    doc                 = prsr.getDocument();
            NodeList    connectionsChildren = doc.getDocumentElement().getChildNodes();
            for(int k=0; k<connectionsChildren.getLength(); ++k)
            {
                if(connectionsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node        recordNode      = connectionsChildren.item(k);
                    NodeList    recordChildren  = recordNode.getChildNodes();
                    // The flag is set only for the record being read, and it is checked after all
                    // of that record's children have been copied. The returned bean is therefore
                    // fully filled, whatever order its children come in.
                    boolean     ok               = false;
                    for(int l=0; l<recordChildren.getLength(); ++l)
                    {
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONID"))
                        {
                            // The ID is parsed as an int here, while maxID works with long values.
                            // Text that is not a number throws NumberFormatException, and none of
                            // this method's catch blocks handles it.
                            bc.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONNAME"))
                        {
                            bc.setName(recordChildren.item(l).getTextContent());
                            if(recordChildren.item(l).getTextContent().equals(_strName))
                            {
                                ok = true;
                            }
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONADDRESS"))
                        {
                            bc.setAddress(recordChildren.item(l).getTextContent());
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONIP"))
                        {
                            bc.setIP(recordChildren.item(l).getTextContent());
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONPORT"))
                        {
                            bc.setPort(Integer.parseInt(recordChildren.item(l).getTextContent()));
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONLOGIN"))
                        {
                            bc.setLogin(recordChildren.item(l).getTextContent());
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONPASSWORD"))
                        {
                            // Undoes the coding done by addRecord and updateRecord, using the same
                            // key 23.
                            bc.setPassword(CL_Crypto.decr(recordChildren.item(l).getTextContent(), 23));
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONDIRLOCAL"))
                        {
                            bc.setDirLocal(recordChildren.item(l).getTextContent());
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONDIRFTP"))
                        {
                            bc.setDirFtp(recordChildren.item(l).getTextContent());
                        }
                    }
                    // Returns on the first match, so if two records share a name, the one earlier
                    // in the file wins.
                    if(ok)
                    {
                        return bc;
                    }
                }
            }
        }
        catch(SAXException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        catch(DOMException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        // Reached when no RECORD matched, or after an error dialog.
        return null;
    }
    
    /**
     * Returns, as a decimal string, one more than the largest CONNECTIONID under the root. IDs 3
     * and 7 give "8". No records, or a file that cannot be parsed, gives "1".
     */
    public static String maxID()
    {
        // Starting at 0 means only IDs of at least 1 can raise the maximum. An empty store
        // therefore yields 1 as the first ID.
        long lMaxID = 0;
        try
        {
            InputSource src             = new InputSource(new FileInputStream(new File(CL_Connections.XMLFILE)));
            DOMParser   prsr            = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document    doc             = prsr.getDocument();
            NodeList    connectionsChildren = doc.getDocumentElement().getChildNodes();
            for(int k=0; k<connectionsChildren.getLength(); ++k)
            {
                if(connectionsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node        recordNode      = connectionsChildren.item(k);
                    NodeList    recordChildren  = recordNode.getChildNodes();
                    for(int l=0; l<recordChildren.getLength(); ++l)
                    {
                        // The text is parsed here and, when it is larger, parsed again on the next
                        // line. A non-numeric ID throws NumberFormatException, which this method
                        // does not catch.
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONID") 
                        && lMaxID < Long.parseLong(recordChildren.item(l).getTextContent()))
                        {
                            lMaxID = Long.parseLong(recordChildren.item(l).getTextContent());
                        }   
                    }
                }
            }
        }
        catch(SAXException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        // After a SAX or IO error, lMaxID is still 0 here. The method then returns "1" after
        // showing the dialog.
        return "" + (lMaxID+1);
    }
    
    /**
     * Reads every RECORD into a new bean, decoding each password. The list is then sorted using
     * CL_BeanConnection's natural ordering. On a parse or read error, the beans collected so far
     * are sorted and returned, and that list can be empty.
     */
    public static ArrayList<CL_BeanConnection> selectAll()
    {
        ArrayList<CL_BeanConnection> al = new ArrayList<CL_BeanConnection>();
        try
        {
            InputSource src                 = new InputSource(new FileInputStream(new File(CL_Connections.XMLFILE)));
            DOMParser   prsr                = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document    doc                 = prsr.getDocument();
            NodeList    connectionsChildren = doc.getDocumentElement().getChildNodes();
            for(int k=0; k<connectionsChildren.getLength(); ++k)
            {
                // Only element children named RECORD are read. The whitespace text nodes the
                // parser keeps between elements are skipped.
                if(connectionsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node        recordNode      = connectionsChildren.item(k);
                    NodeList    recordChildren  = recordNode.getChildNodes();
                    // A fresh bean for each record, so fields missing from one record keep the
                    // bean's defaults and do not come from the record before it.
                    CL_BeanConnection bc = new CL_BeanConnection();
                    for(int l=0; l<recordChildren.getLength(); ++l)
                    {
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONID"))
                        {
                            bc.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONNAME"))
                        {
                            bc.setName(recordChildren.item(l).getTextContent());
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONADDRESS"))
                        {
                            bc.setAddress(recordChildren.item(l).getTextContent());
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONIP"))
                        {
                            bc.setIP(recordChildren.item(l).getTextContent());
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONPORT"))
                        {
                            bc.setPort(Integer.parseInt(recordChildren.item(l).getTextContent()));
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONLOGIN"))
                        {
                            bc.setLogin(recordChildren.item(l).getTextContent());
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONPASSWORD"))
                        {
                            bc.setPassword(CL_Crypto.decr(recordChildren.item(l).getTextContent(), 23));
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONDIRLOCAL"))
                        {
                            bc.setDirLocal(recordChildren.item(l).getTextContent());
                        }
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONDIRFTP"))
                        {
                            bc.setDirFtp(recordChildren.item(l).getTextContent());
                        }
                    }
                    // Records are added in file order, and the sort below then reorders them.
                    al.add(bc);
                }
            }
        }
        catch(SAXException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        // Collections.sort needs CL_BeanConnection to be comparable with itself. The order comes
        // from that class's compareTo, not from the file.
        Collections.sort(al);
        return al;
    }
    /**
     * Serialises the given DOM tree over the connections file. It replaces the whole content, with
     * indentation and UTF-8 encoding. Every method here that changes data calls it last, so it is
     * the only place the file is written.
     */
    public static void transformXml(Document _document)
    {
        
        try
        {
            Source                  source      = new DOMSource(_document);
            File                    file        = new File(CL_Connections.XMLFILE);
            Result                  resultat    = new StreamResult(file);
            TransformerFactory      fabrique    = TransformerFactory.newInstance();
            Transformer             transformer = fabrique.newTransformer();
            // Indenting makes the saved file readable by a person. The read loops do not depend on
            // it, because they skip nodes by element name.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // The file is opened for writing only here, after the tree is complete. A failure
            // while building the tree therefore never truncates the file.
            transformer.transform(source, resultat);
        }
        catch(Exception e)
        {
            // Any failure to build the transformer or to write the file is caught here and shown
            // in a dialog. Callers are not told about it.
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        
    }
    
    /**
     * Finds the RECORD whose CONNECTIONNAME equals the bean's name and overwrites its other stored
     * fields with the bean's values. The name is the key and is not changed, and CONNECTIONID is
     * left as it is. The file is rewritten even when no name matches.
     */
    public static void updateRecord(CL_BeanConnection _bc)
    {
        try
        {
            InputSource src             = new InputSource(new FileInputStream(new File(CL_Connections.XMLFILE)));
            DOMParser   prsr            = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document    doc             = prsr.getDocument();
            NodeList    connectionsChildren = doc.getDocumentElement().getChildNodes();
            for(int k=0; k<connectionsChildren.getLength(); ++k)
            {
                if(connectionsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node        recordNode      = connectionsChildren.item(k);
                    NodeList    recordChildren  = recordNode.getChildNodes();
                    // Reset for each record, so a match in one record does not carry into the
                    // next.
                    boolean     ok              = false;
                    for(int l=0; l<recordChildren.getLength(); ++l)
                    {
                        // A child updates only if it comes after CONNECTIONNAME in the record. The
                        // write order used by addRecord (ID, NAME, then the rest) places every
                        // changed field after the name.
                        if(recordChildren.item(l).getNodeName().equals("CONNECTIONNAME") 
                        && recordChildren.item(l).getTextContent().equals(_bc.getName()))
                        {
                            ok = true;
                        }
                        // setTextContent replaces all of the element's text with the new value.
                        if(ok && recordChildren.item(l).getNodeName().equals("CONNECTIONADDRESS"))
                        {
                            recordChildren.item(l).setTextContent(_bc.getAddress());
                        }
                        if(ok && recordChildren.item(l).getNodeName().equals("CONNECTIONIP"))
                        {
                            recordChildren.item(l).setTextContent(_bc.getIP());
                        }
                        if(ok && recordChildren.item(l).getNodeName().equals("CONNECTIONPORT"))
                        {
                            recordChildren.item(l).setTextContent(_bc.getPort()+"");
                        }
                        if(ok && recordChildren.item(l).getNodeName().equals("CONNECTIONLOGIN"))
                        {
                            recordChildren.item(l).setTextContent(_bc.getLogin());
                        }
                        if(ok && recordChildren.item(l).getNodeName().equals("CONNECTIONPASSWORD"))
                        {
                            // Coded with key 23, the same key that addRecord uses and that get and
                            // selectAll decode with.
                            recordChildren.item(l).setTextContent(CL_Crypto.cr(_bc.getPassword(), 23));
                        }
                        if(ok && recordChildren.item(l).getNodeName().equals("CONNECTIONDIRLOCAL"))
                        {
                            recordChildren.item(l).setTextContent(_bc.getDirLocal());
                        }
                        if(ok && recordChildren.item(l).getNodeName().equals("CONNECTIONDIRFTP"))
                        {
                            recordChildren.item(l).setTextContent(_bc.getDirFtp());
                        }
                    }
                }
            }
            // Saves the tree whether or not a record matched.
            CL_Connections.transformXml(doc);
        }
        catch(SAXException e)
        {
            // On a parse or read error the dialog is shown and the file is not touched.
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e)
        {
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
        }
        return;
    }
}
