/*
 * Builds the temporary input files that external RPC commands read, and parses the result files
 * those commands write back. Plain text lists and DOM-built "filelist" XML describe the files,
 * folders, work area, merge points and properties to transfer, while JAXB marshals the scan,
 * resolution, IDE project and commit list containers. Each writer creates a fresh temp file,
 * either through File.createTempFile or through makeTempFile, and returns its absolute path for
 * the caller to hand to a command. The readers then turn a command's "log" XML into FileToTransfer
 * objects plus message and command lists, or unmarshal resolution and commit results. The message
 * helpers join the collected text into newline-separated strings for display.
 */
package solsario.adm.dimensions.cmds.withbody;

import com.fenmemex.dmfile.DirectoryMetadata;
import com.fenmemex.dmfile.FileToTransfer;
import com.fenmemex.dmfile.ItemMetadata;
import com.fenmemex.dmfile.MetadataXmlHelper;
import com.fenmemex.dmfile.ObjectToTransfer;
import com.fenmemex.dmfile.StringPath;
import com.fenmemex.dmfile.VersionedProperties;
import com.fenmemex.dmfile.VersionedPropertiesToTransfer;
import com.fenmemex.dmfile.sync.Shape;
import com.fenmemex.dmfile.sync.SyncMode;
import com.fenmemex.dmfile.xml.Action;
import com.fenmemex.dmfile.xml.DetectedResolutionsContainer;
import com.fenmemex.dmfile.xml.ExecutedResolutions;
import com.fenmemex.dmfile.xml.OutgoingMergePoint;
import com.fenmemex.dmfile.xml.ResolutionsUnmarshallerListener;
import com.fenmemex.dmfile.xml.UserResolutionsContainer;
import com.fenmemex.dmfile.xml.Workarea;
import com.fenmemex.dmfile.xml.WorkareaScanContainer;
import com.fenmemex.dmfile.xml.commit.CommitList;
import com.fenmemex.dmfile.xml.commit.ResultList;
import com.fenmemex.dmfile.xml.ide.IdeProject;
import com.fenmemex.dmfile.xml.ide.IdeProjectsContainer;
import com.fenmemex.dmfile.xml.utility.EscapingXMLStreamWriter;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import solsario.adm.dimensions.cmds.RPCExecCmd;
import solsario.adm.dimensions.cmds.helper.ItemLocation;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.dimensions.util.StringUtils;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holds no fields; every method is static, so calls share nothing except the temp directories they
 * write into.
 */
public class BodyCmdUtils {

    /**
     * Writes each transfer's file name on its own line, UTF-8 encoded, into a new temp file named
     * from the prefix (or "in") with a ".txt" suffix, and returns that file's absolute path. An
     * empty list yields an empty file whose path is still returned.
     */
    public static String writeFilesToInputFile(List<FileToTransfer> itemList, String prefix)
                            throws AdmException, AttrException, AdmObjectException, IOException {
        String path = "";

        /* Saving file names as text file */
        File file = File.createTempFile(!StringPath.isNullorEmpty(prefix) ? prefix : "in", ".txt");
        path = file.getAbsolutePath();
        // Closing this writer at the end closes the FileOutputStream too, so the file handle is
        // released only after every name has been written.
        Writer writer = StringUtils.createUTF8EncodingWriter(new FileOutputStream(file));

        // The PrintWriter writes straight through to the UTF-8 writer, so closing the inner writer
        // below is enough to flush the lines.
        PrintWriter printWriter = new PrintWriter(writer);
        for (int i = 0; i < itemList.size(); i++) {
            FileToTransfer item = itemList.get(i);
            String wsPath = item.getFileName();
            printWriter.println(wsPath);
        }
        writer.close();
        
        return path;
    }

    /**
     * Writes one line per ItemLocation as the item's global spec, a tab, then its location, for
     * example "SPEC\tsrc/a.txt". The output is UTF-8 in a temp ".txt" file whose absolute path is
     * returned.
     */
    public static String writeItemListToInputFile(List<ItemLocation> itemLocationList, String prefix)
                            throws IOException, AdmObjectException {
        /* Saving item specs and their locations as text file */
        String path = "";

        File file = File.createTempFile(!StringPath.isNullorEmpty(prefix) ? prefix : "in", ".txt");
        path = file.getAbsolutePath();
        Writer writer = StringUtils.createUTF8EncodingWriter(new FileOutputStream(file));

        PrintWriter printWriter = new PrintWriter(writer);
        Iterator<ItemLocation> iter = itemLocationList.iterator();

        while (iter.hasNext()) {
            ItemLocation location = iter.next();
            // The tab is the only separator, so a spec or location that itself contains a tab
            // would run into the next field.
            printWriter.println(location.getItem().getAdmGlobalSpec() + "\t" + location.getLocation());
        }

        writer.close();

        return path;
    }

    /**
     * Builds a "filelist" DOM with a version, a workarea block and one "file" element per
     * transfer, then serializes it with indentation into a temp ".xml" file and returns its path.
     * Parser and transformer failures are rethrown as AdmException carrying a download-specific
     * message.
     */
    public static String writeFilesToDownloadXml(RPCExecCmd cmd, List<FileToTransfer> itemList,
                            Workarea workarea, String userDirectory, String prefix)
                            throws AdmException, AttrException, AdmObjectException, IOException {
        String xmlPath = "";

        File file = File.createTempFile(!StringPath.isNullorEmpty(prefix) ? prefix : "in", ".xml");
        xmlPath = file.getAbsolutePath();

        
        // The document stays null only when the builder cannot be created, and that case throws
        // below, so the transform step always receives a built document.
        Document document = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.newDocument();

            Element root = document.createElement("filelist");
            document.appendChild(root);

            Element generalVersion = document.createElement("version");
            root.appendChild(generalVersion);
            // Every filelist starts with this fixed version text; the upload writer emits the same
            // value.
            generalVersion.appendChild(document.createTextNode("10.1"));

            Element workareaElement = document.createElement("workarea");
            root.appendChild(workareaElement);
            Element projectElement, uidElement, baseVersionElement, uploadPermsElement, downloadPermsElement, relPathElement;
            // With no work area supplied, the one recorded in userDirectory's metadata is scanned.
            // If that scan also yields null, the "workarea" element is still written, but with no
            // children.
            if (workarea == null) {
                workarea = ObjectToTransfer.scanWorkAreaMetadata(userDirectory);
            }

            if (workarea != null) {
                // Each work area child is added only when its value is non-null, so missing values
                // leave no element at all rather than an empty one.
                if (workarea.getProject() != null) {
                    projectElement = document.createElement("project");
                    workareaElement.appendChild(projectElement);
                    projectElement.appendChild(document.createTextNode(workarea.getProject()));
                }

                if (workarea.getProjectUid() != null) {
                    uidElement = document.createElement("project-uid");
                    workareaElement.appendChild(uidElement);
                    uidElement.appendChild(document.createTextNode(workarea.getProjectUid().toString()));
                }
                
                if (workarea.getBaseProjectVer() != null) {
                    baseVersionElement = document.createElement("base-project-ver");
                    workareaElement.appendChild(baseVersionElement);
                    baseVersionElement.appendChild(document.createTextNode(workarea.getBaseProjectVer().toString()));
                }
               
                if (workarea.getPermsAfterUpload() != null) {
                    uploadPermsElement = document.createElement("perms-after-upload");
                    workareaElement.appendChild(uploadPermsElement);
                    uploadPermsElement.appendChild(document.createTextNode(workarea.getPermsAfterUpload()));
                }
                
                if (workarea.getPermsAfterDownload() != null) {
                    downloadPermsElement = document.createElement("perms-after-download");
                    workareaElement.appendChild(downloadPermsElement);
                    downloadPermsElement.appendChild(document.createTextNode(workarea.getPermsAfterDownload()));
                }
                
                if (workarea.getRelPath() != null) {
                    relPathElement = document.createElement("relpath");
                    workareaElement.appendChild(relPathElement);
                    relPathElement.appendChild(document.createTextNode(workarea.getRelPath()));
                }
            }

            for (int i = 0; i < itemList.size(); i++) {
                FileToTransfer item = itemList.get(i);
                Element metaElement, fileElement;
                fileElement = document.createElement("file");
                root.appendChild(fileElement);

                // A zero-length file name leaves out the "path" element. The name itself has to be
                // non-null, because length() is called on it.
                if (item.getFileName().length() > 0) {
                    Element pathElement = document.createElement("path");
                    fileElement.appendChild(pathElement);
                    pathElement.appendChild(document.createTextNode(item.getFileName()));
                }

                // -1 marks an unknown size and suppresses the element. A size of 2048 is written
                // as <disk-size>2048</disk-size>.
                if (item.getDiskSize() != -1) {
                    String diskSize = (new Long(item.getDiskSize())).toString();
                    Element diskSizeElement = document.createElement("disk-size");
                    fileElement.appendChild(diskSizeElement);
                    diskSizeElement.appendChild(document.createTextNode(diskSize));
                }

                // The diff type uses the same -1 convention, and its value is also copied into the
                // metadata below.
                if (item.getDiffType() != -1) {
                    String diffType = (new Integer(item.getDiffType())).toString();
                    Element diffElement = document.createElement("difftype");
                    fileElement.appendChild(diffElement);
                    diffElement.appendChild(document.createTextNode(diffType));
                }

                // A "metadata" element is always created, even when the item carries almost no
                // data, and MetadataXmlHelper fills it from the ItemMetadata built next.
                metaElement = document.createElement("metadata");
                fileElement.appendChild(metaElement);

                // Copies the transfer's fields one by one into ItemMetadata. The modified time is
                // held as epoch milliseconds and wrapped in a Date here.
                ItemMetadata metadata = new ItemMetadata();
                metadata.setVersion(item.getVersion());
                metadata.setChecksum(item.getCheckSum());
                metadata.setDiffType(item.getDiffType());
                metadata.setExtracted(item.getIsExtracted());
                metadata.setFetchSize(item.getFetchSize());
                metadata.setFileVersion(item.getFileVersion());
                metadata.setHeaderSubst(item.getIsHeaderSubst());
                metadata.setItemSpec(item.getItemSpec());
                metadata.setItemStatus(item.getItemStatus());
                metadata.setItemUid(item.getItemUid());
                metadata.setModTime(new Date(item.getModifiedTime()));
                metadata.setMovedFrom(item.getMovedFrom());
                metadata.setRevisionList(item.getMergedFrom());
                metadata.setBackportList(item.getBackportedFrom());
                metadata.setMovedFromRelRoot(item.getMovedFromRelRoot());
                metadata.setRelRoot(item.getRelRoot());

                MetadataXmlHelper.write(metadata, document, metaElement, false);
            }
            
        } catch (ParserConfigurationException e) {
            throw new AdmException("Error: Constructing xml input file for download command.");
        }

        // Serializes the DOM with INDENT set to "yes", writing into the temp file created at the
        // start, which is still empty at this point.
        try {
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = tFactory.newTransformer();
            Properties p = new Properties();
            p.put(OutputKeys.INDENT, "yes");
            transformer.setOutputProperties(p);

            DOMSource source = new DOMSource(document);
            StreamResult result = new StreamResult(file);

            transformer.transform(source, result);
        } catch (TransformerConfigurationException tce) {
            throw new AdmException("Error: Writing xml input file for download command.");
        } catch (TransformerException e) {
            throw new AdmException("Error: Writing xml input file for download command.");
        }

        return xmlPath;
    }

    /**
     * Delegates with a null shape, so the resulting filelist carries no "shape" element.
     */
    protected static String writeFilesToUploadXml(RPCExecCmd cmd, List<ObjectToTransfer> itemList,
			Workarea workarea, List<OutgoingMergePoint> mergePoints, String userDirectory,
			VersionedProperties revisionProperties, String prefix)
			throws ParserConfigurationException,
			TransformerConfigurationException, TransformerException,
			IOException {
    	return writeFilesToUploadXml(cmd, itemList, workarea, mergePoints, userDirectory, null, revisionProperties, prefix);
    }

    /**
     * @param shape the template shape
     */
    protected static String writeFilesToUploadXml(RPCExecCmd cmd, List<ObjectToTransfer> itemList,
                            Workarea workarea, List<OutgoingMergePoint> mergePoints, String userDirectory,
                            Shape shape, VersionedProperties revisionProperties, String prefix)
                            throws ParserConfigurationException, TransformerConfigurationException,
                            TransformerException, IOException {
        // Builds the upload filelist in this order: version, optional shape, workarea, optional
        // mergeinfo, optional changeset, then one element per item. Unlike the download writer,
        // parser and transformer exceptions propagate unchanged to the caller.
        File file = File.createTempFile(!StringPath.isNullorEmpty(prefix) ? prefix : "in", ".xml");
        String xmlPath = file.getAbsolutePath();
        
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.newDocument();

        Element root = document.createElement("filelist");
        document.appendChild(root);

        Element generalVersion = document.createElement("version");
        root.appendChild(generalVersion);
        generalVersion.appendChild(document.createTextNode("10.1"));
        
        // The shape value is written between the version and the workarea only when a shape is
        // given.
        if (shape != null) {
        	Element shapeEll = document.createElement("shape");
        	root.appendChild(shapeEll);
        	shapeEll.appendChild(document.createTextNode(shape.value()));
        }

        Element workareaElement = document.createElement("workarea");
        root.appendChild(workareaElement);
        // Falls back to the work area recorded under userDirectory, the same as the download
        // writer.
        if (workarea == null) {
            workarea = ObjectToTransfer.scanWorkAreaMetadata(userDirectory);
        }

        if (workarea != null) {
            if (workarea.getProject() != null) {
                Element projectElement = document.createElement("project");
                workareaElement.appendChild(projectElement);
                projectElement.appendChild(document.createTextNode(workarea.getProject()));
            }

            if (workarea.getProjectUid() != null) {
                Element uidElement = document.createElement("project-uid");
                workareaElement.appendChild(uidElement);
                uidElement.appendChild(document.createTextNode(workarea.getProjectUid().toString()));
            }
            
            if (workarea.getBaseProjectVer() != null) {
                Element baseVersionElement = document.createElement("base-project-ver");
                workareaElement.appendChild(baseVersionElement);
                baseVersionElement.appendChild(document.createTextNode(workarea.getBaseProjectVer().toString()));
            }
           
            if (workarea.getPermsAfterUpload() != null) {
                Element uploadPermsElement = document.createElement("perms-after-upload");
                workareaElement.appendChild(uploadPermsElement);
                uploadPermsElement.appendChild(document.createTextNode(workarea.getPermsAfterUpload()));
            }
            
            if (workarea.getPermsAfterDownload() != null) {
                Element downloadPermsElement = document.createElement("perms-after-download");
                workareaElement.appendChild(downloadPermsElement);
                downloadPermsElement.appendChild(document.createTextNode(workarea.getPermsAfterDownload()));
            }
            
            if (workarea.getRelPath() != null) {
                Element relPathElement = document.createElement("relpath");
                workareaElement.appendChild(relPathElement);
                relPathElement.appendChild(document.createTextNode(workarea.getRelPath()));
            }
        }
        
        // Merge points are likewise scanned from userDirectory when none are passed. A null result
        // drops "mergeinfo" entirely, whereas an empty list still writes an empty "mergeinfo"
        // element.
        if (mergePoints == null) {
			mergePoints = ObjectToTransfer.scanMergePointsMetadata(userDirectory);
		}
        if (mergePoints != null) {
			Element mergeInfoElement = document.createElement("mergeinfo");
			for (OutgoingMergePoint mpoint : mergePoints) {
				Element mergePointElement = document.createElement("mergepoint");

				// A merge point names either a project or a baseline, never both, and the project
				// wins when both are filled. Each side is written only when its name is non-null
				// and its uid is not -1. For example, project "P" with uid 5 gives project and
				// project-uid, while a null project with baseline "B" and uid 7 gives baseline and
				// baseline-uid.
				if (mpoint.getProject() != null && mpoint.getProjectUid() != -1) {
					Element projectElement = document.createElement("project");
					projectElement.appendChild(document.createTextNode(mpoint.getProject()));
					mergePointElement.appendChild(projectElement);
					Element projectUidElement = document.createElement("project-uid");
					projectUidElement.appendChild(document.createTextNode(mpoint.getProjectUid().toString()));
					mergePointElement.appendChild(projectUidElement);
				} else if (mpoint.getBaseline() != null && mpoint.getBaselineUid() != -1) {
					Element baselineElement = document.createElement("baseline");
					baselineElement.appendChild(document.createTextNode(mpoint.getBaseline()));
					mergePointElement.appendChild(baselineElement);
					Element baselineUidElement = document.createElement("baseline-uid");
					baselineUidElement.appendChild(document.createTextNode(mpoint.getBaselineUid().toString()));
					mergePointElement.appendChild(baselineUidElement);
				}
				if (mpoint.getRelPath() != null) {
					Element relPathElement = document.createElement("relpath");
					relPathElement.appendChild(document.createTextNode(mpoint.getRelPath()));
					mergePointElement.appendChild(relPathElement);
				}
				if (mpoint.getDirUid() != null) {
					Element dirUidElement = document.createElement("dir-uid");
					dirUidElement.appendChild(document.createTextNode(mpoint.getDirUid().toString()));
					mergePointElement.appendChild(dirUidElement);
				}
				if (mpoint.getProjectVer() != null) {
					Element projectVerElement = document.createElement("project-ver");
					projectVerElement.appendChild(document.createTextNode(mpoint.getProjectVer().toString()));
					mergePointElement.appendChild(projectVerElement);
				}
				if (mpoint.getParentMergepointKey() != null) {
					Element parentMergepointKeyElement = document.createElement("parent-mergepointkey");
					parentMergepointKeyElement.appendChild(document.createTextNode(mpoint.getParentMergepointKey()));
					mergePointElement.appendChild(parentMergepointKeyElement);
				}
				// Change set and request uids are skipped both when null and when -1, so only real
				// ids reach the file.
				if (mpoint.getChangesetUid() != null && mpoint.getChangesetUid() != -1) {
					Element changeSetUidElement = document.createElement("change-set-uid");
					changeSetUidElement.appendChild(document.createTextNode(mpoint.getChangesetUid().toString()));
					mergePointElement.appendChild(changeSetUidElement);
				}
				if (mpoint.getRequestUid() != null && mpoint.getRequestUid() != -1) {
					Element requestUidElement = document.createElement("request-uid");
					requestUidElement.appendChild(document.createTextNode(mpoint.getRequestUid().toString()));
					mergePointElement.appendChild(requestUidElement);
				}
				// The "mergepoint" element is appended even when none of the optional children
				// were added.
				mergeInfoElement.appendChild(mergePointElement);
			}
			root.appendChild(mergeInfoElement);
		}
        // Only added revision properties are written, each as a "setprop" holding "propname" and
        // "propval". A null value becomes an empty "propval". Removed properties are not emitted
        // at this level.
        if(revisionProperties!=null && revisionProperties.getAdded().size()>0){
			Element changsetElement = document.createElement("changeset");
			Map<String,String> props = revisionProperties.getAdded();
			for(Map.Entry<String, String> prop : props.entrySet()){
				Element setPropElement = document.createElement("setprop");
				Element propName = document.createElement("propname");
				propName.appendChild(document.createTextNode(prop.getKey()));
				setPropElement.appendChild(propName);
				Element propValue = document.createElement("propval");
				propValue.appendChild(document.createTextNode(prop.getValue()!=null?prop.getValue() : ""));
				setPropElement.appendChild(propValue);
				changsetElement.appendChild(setPropElement);
			}
			root.appendChild(changsetElement);
		}
        
        // Each item gets its own element under the root. createTransferElement may append a second
        // sibling for an item's attached versioned properties, so the element count can exceed the
        // list size.
        for (int i = 0; i < itemList.size(); i++) {
        	createTransferElement(document, root, itemList.get(i));
           
        }

        // Serialized exactly as in the download writer: indented output into the temp file, whose
        // path is then returned.
        TransformerFactory tFactory = TransformerFactory.newInstance();
        Transformer transformer = tFactory.newTransformer();
        Properties p = new Properties();
        p.put(OutputKeys.INDENT, "yes");
        transformer.setOutputProperties(p);

        DOMSource source = new DOMSource(document);
        StreamResult result = new StreamResult(file);

        transformer.transform(source, result);

        
        return xmlPath;
    }

    /**
     * Create XML element for item
     *
     * @param doc - document where element is created
     * @param root - element root
     * @param item - item to transfer
     */
    private static void createTransferElement(Document doc, Element root, ObjectToTransfer item) {

		// Chooses the element name from the resource type and the start-path flag, then adds
		// options, path, size, diff type, deletion type, file-only encoding and part, metadata,
		// and finally any property changes. The element is attached to the root before its
		// children are filled in.
		Element fileElement, metaElement;
		boolean isFile = false;

		// A missing resource type counts as a file; any value other than "file" produces a folder
		// element.
		if (item.getResourceType() == null || item.getResourceType().equals("file")) {
			isFile = true;
		}

		if (isFile) {
			// This gives one of four element names: file, folder, startpath-file or
			// startpath-folder.
			fileElement = (item.isStartPath()) ? doc.createElement("startpath-file") : doc.createElement("file");
		} else {
			fileElement = (item.isStartPath()) ? doc.createElement("startpath-folder") : doc.createElement("folder");
		}
		
		// The "offset" attribute appears only on start-path elements that have a non-empty offset.
		if(item.isStartPath() && !StringPath.isNullorEmpty(item.getStartPathOffset())) {
			fileElement.setAttribute("offset", item.getStartPathOffset());
		}
		root.appendChild(fileElement);

		// The repository-path flag takes precedence and writes option 1 alone. Without it, a
		// non-empty forced relative path writes option 2 followed by a "forced-relpath" element.
		// With neither, no "options" element is written.
		if (item.isUseRepositoryPath()) {
			Element optElement = doc.createElement("options");
			fileElement.appendChild(optElement);
			optElement.appendChild(doc.createTextNode(Integer.toString(1)));
		} else if (item.getForcedRelPath() != null && item.getForcedRelPath().length() > 0) {
			Element optElement = doc.createElement("options");
			fileElement.appendChild(optElement);
			optElement.appendChild(doc.createTextNode(Integer.toString(2)));
			Element forcedRelPathElement = doc.createElement("forced-relpath");
			fileElement.appendChild(forcedRelPathElement);
			forcedRelPathElement.appendChild(doc.createTextNode(item.getForcedRelPath()));
		}

		if (item.getFileName().length() > 0) {
			Element pathElement = doc.createElement("path");
			fileElement.appendChild(pathElement);
			pathElement.appendChild(doc.createTextNode(item.getFileName()));
		}

		if (item.getDiskSize() != -1) {
			String diskSize = (new Long(item.getDiskSize())).toString();
			Element diskSizeElement = doc.createElement("disk-size");
			fileElement.appendChild(diskSizeElement);
			diskSizeElement.appendChild(doc.createTextNode(diskSize));
		}

		if (item.getDiffType() != -1) {
			String diffType = (new Integer(item.getDiffType())).toString();
			Element diffElement = doc.createElement("difftype");
			fileElement.appendChild(diffElement);
			diffElement.appendChild(doc.createTextNode(diffType));
		}

		// The deletion type is passed through as text and only when it is non-empty. It applies to
		// files and folders alike.
		if (item.getDeletionType() != null && item.getDeletionType().length() > 0) {
			Element pathElement = doc.createElement("deletion-type");
			fileElement.appendChild(pathElement);
			pathElement.appendChild(doc.createTextNode(item.getDeletionType()));
		}
		
		// The encoding and the new part spec are sent only for file elements. The encoding is
		// upper-cased, so "utf-8" is written as "UTF-8".
		if (isFile) {
			if (item.getFileEncoding() != null && item.getFileEncoding().length() > 0) {
				Element encElement = doc.createElement("file-encoding");
				fileElement.appendChild(encElement);
				encElement.appendChild(doc.createTextNode(item.getFileEncoding().toUpperCase()));
			}
	
			if (item.getPartSpec() != null && item.getPartSpec().length() > 0) {
				Element partElement = doc.createElement("item-new-part");
				fileElement.appendChild(partElement);
				partElement.appendChild(doc.createTextNode(item.getPartSpec()));
			}
		}

		metaElement = doc.createElement("metadata");
        fileElement.appendChild(metaElement);
        
        // The metadata class is chosen by isFolder(), which is checked separately from the
        // resource type that named the element above.
        if (item.isFolder()) {
			// Folder metadata carries project and baseline identity, the project and base project
			// versions, and the directory uid, but no checksum or item fields.
			DirectoryMetadata metadata = new DirectoryMetadata();
	      	metadata.setVersion(item.getVersion());
	      	metadata.setRelPath(item.getRelPath());
	      	metadata.setProject(item.getProject());
	      	metadata.setProjectUid(item.getProjectUid());
	      	metadata.setBaseline(item.getBaseline());
	      	metadata.setBaselineUid(item.getBaselineUid());
	      	metadata.setMovedFrom(item.getMovedFrom());
	      	metadata.setExtraMap(item.getMdExtraMap());
	      	metadata.setProjectVer(item.getProjectVersion());
	      	metadata.setBaseProjectVer(item.getBaseProjectVersion());
                metadata.setDirUid(item.getDirUid());
                metadata.setMovedFromRelRoot(item.getMovedFromRelRoot());
                metadata.setRelRoot(item.getRelRoot());
        
	      	MetadataXmlHelper.write(metadata, doc, metaElement, false);
		} else {
			// Item metadata combines the per-file fields used in the download writer with project
			// and baseline identity, the item spec uid and the replace-repository-item flag.
			ItemMetadata metadata = new ItemMetadata();
			metadata.setVersion(item.getVersion());
			metadata.setChecksum(item.getCheckSum());
			metadata.setDiffType(item.getDiffType());
			metadata.setExtracted(item.getIsExtracted());
			metadata.setFetchSize(item.getFetchSize());
			metadata.setFileVersion(item.getFileVersion());
			metadata.setHeaderSubst(item.getIsHeaderSubst());
			metadata.setItemSpec(item.getItemSpec());
			metadata.setItemStatus(item.getItemStatus());
			metadata.setItemUid(item.getItemUid());
			metadata.setModTime(new Date(item.getModifiedTime()));
			metadata.setMovedFrom(item.getMovedFrom());
			metadata.setRevisionList(item.getMergedFrom());
			metadata.setRelPath(item.getRelPath());
	      	metadata.setProject(item.getProject());
	      	metadata.setProjectUid(item.getProjectUid());
	      	metadata.setBaseline(item.getBaseline());
	      	metadata.setBaselineUid(item.getBaselineUid());
	      	metadata.setExtraMap(item.getMdExtraMap());
	      	metadata.setProjectVer(item.getProjectVersion());
	      	metadata.setItemSpecUid(item.getItemSpecUid());
	      	metadata.setReplaceRepositoryItem(item.getReplaceRepositoryItem());	      	
	      	metadata.setBackportList(item.getBackportedFrom());
                metadata.setMovedFromRelRoot(item.getMovedFromRelRoot());
                metadata.setRelRoot(item.getRelRoot());
                
			MetadataXmlHelper.write(metadata, doc, metaElement, false);
		}
		
		// A properties object writes its changes inside its own element: one "setprop" per added
		// entry, with null values written as empty, and one "delprop" per removed name, skipping
		// empty names. A file that carries attached properties instead triggers a recursive call,
		// which appends a separate sibling element after this one. Because the properties type is
		// tested first, the recursion never takes the file branch again.
		if (item instanceof VersionedPropertiesToTransfer) {
			VersionedPropertiesToTransfer propFile = (VersionedPropertiesToTransfer)item;
			if (!propFile.getVersionedProperties().isEmpty()) {
				Map<String,String> addedProps = propFile.getVersionedProperties().getAdded();
				List<String> removedProps = propFile.getVersionedProperties().getRemoved();
				for(Map.Entry<String, String> prop : addedProps.entrySet()){
					Element setPropElement = doc.createElement("setprop");
					Element propName = doc.createElement("propname");
					propName.appendChild(doc.createTextNode(prop.getKey()));
					setPropElement.appendChild(propName);
					Element propValue = doc.createElement("propval");
					propValue.appendChild(doc.createTextNode(prop.getValue()!=null?prop.getValue() : ""));
					setPropElement.appendChild(propValue);
					fileElement.appendChild(setPropElement);
				}
			
				for (String delProp : removedProps) {
					if (!StringUtils.isEmpty(delProp)) {
						Element delPropElement = doc.createElement("delprop");
						Element propName = doc.createElement("propname");
						propName.appendChild(doc.createTextNode(delProp));
						delPropElement.appendChild(propName);
						fileElement.appendChild(delPropElement);
					}
					
				}
			
			}
		} else if (item instanceof FileToTransfer) {
			FileToTransfer file = (FileToTransfer)item;
			if (file.hasVersionedPropertiesToTransfer()) {
				createTransferElement(doc, root, file.getVersionedPropertiesToTransfer());
			}
		}
	}
    

	/**
	 * Creates any missing directories for logDir, then creates the temp file inside it. A null
	 * logDir falls back to the JVM's default temp directory.
	 */
	public static File makeTempFile(File logDir, String prefix, String suffix)
			throws IOException {

		if (logDir != null) {
			if (!logDir.exists())
				logDir.mkdirs();
			return File.createTempFile(prefix, suffix, logDir);
		} else {
			return File.createTempFile(prefix, suffix);
		}
	}

	/**
	 * With a non-null logDir, writes each message's toString() on its own line into a new
	 * "command*.log" file there. With a null logDir, nothing is written at all. The writer is
	 * closed in finally even when a write fails.
	 */
	public static void writeMessagesFile(List<?> messages, File logDir)
			throws IOException {
		BufferedWriter writer = null;
		if (logDir != null) {
			File file = makeTempFile(logDir, "command", ".log");
			try {
				writer = new BufferedWriter(new FileWriter(file));
				for (Object obj : messages) {
					writer.write(obj.toString() + "\n");
				}
			} finally {
				if (writer != null)
					writer.close();
			}

		}
		return;
	}

	/**
	 * Unmarshals the resolutions container with a ResolutionsUnmarshallerListener and rejects it
	 * if any resource has an empty relative path. It then reparses the same file to record every
	 * message in document order. Finally it feeds the container's messages into globalMessages and
	 * files them as executed or detected according to the mode.
	 */
	public static DetectedResolutionsContainer readResultsFromXMLEx(
			String logFile, List<String> globalMessages, SyncMode mode)
			throws AdmException {

		DetectedResolutionsContainer cont = null;
		try {
			JAXBContext ctx = JAXBContext
					.newInstance(DetectedResolutionsContainer.class);
			Unmarshaller umars = ctx.createUnmarshaller();
			umars.setListener(new ResolutionsUnmarshallerListener());

			cont = (DetectedResolutionsContainer) umars.unmarshal(new File(
					logFile));
		} catch (JAXBException e) {
			// Any JAXB failure, including a missing or malformed file, ends up as this single
			// AdmException with a fixed message.
			throw new AdmException(
					"Error: failed to read and parse XML results. ");
		}

		// checking for file paths
		if (cont.hasIncorrectRelPath()) {
			throw new AdmException(
					"Error: server resolution contains empty resource relative path. ");
		}

		if (cont != null) {

			// Collect all messages from the log file in document order
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				// These features stop the parser from resolving external entities and from
				// fetching external DTDs while it reads the result file.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.parse(new File(logFile));
				// getElementsByTagName finds "message" elements at any depth, in document order.
				// The resulting list therefore covers more than the top-level messages the
				// container exposes.
				NodeList messages = document.getElementsByTagName("message");
				int messagesLength = messages.getLength();
				List<String> allOrderedMessages = new ArrayList<String>();
				for (int i = 0; i < messagesLength; i++) {
					Node item = messages.item(i);
					String textContent = item.getTextContent();
					// Text nodes are trimmed, and a null text content is skipped, so the ordered
					// list holds no null entries.
					if (null != textContent) {
						allOrderedMessages.add(textContent.trim());
					}
				}
				cont.setAllMessages(allOrderedMessages);
			} catch (Exception e) {
				// A failure at this step is only logged. The container is still returned, just
				// without the ordered messages.
				Debug.error("Failed to parse messages in xml result file", e);
			}

			List<String> messages = cont.getMessages();

			globalMessages.addAll(messages);

			// Execute and non-interactive runs store the container's messages as executed ones;
			// every other mode stores them as detected ones.
			if (mode == SyncMode.EXECUTE_RESOLUTIONS
					|| mode == SyncMode.NON_INTERACTIVE) {
				cont.setExecutedMessages(messages);
			} else {

				cont.setDetectedMessages(messages);
			}

			ExecutedResolutions executed = cont.getExecutedResolutions();
			// When execution results exist, their messages are appended, followed by the messages
			// of each failed action. A single failure can therefore contribute several lines to
			// globalMessages.
			if (executed != null && executed.getMessages() != null) {
				globalMessages.addAll(executed.getMessages());

				for (Action action : executed.getFailedActions()) {
					globalMessages.addAll(action.getMessages());
				}
			}
		}

		return cont;
	}

	/**
	 * Marshals the scan container into a new "workAreaScan*.xml" temp file under logDir and
	 * returns its path. The JAXB context is built from the object's runtime class.
	 */
	public static String writeScanXml(RPCExecCmd cmd, WorkareaScanContainer scan,
			File logDir) throws AdmException, AttrException,
			AdmObjectException, IOException {
		String xmlPath = "";

		File file = makeTempFile(logDir, "workAreaScan", ".xml");
		xmlPath = file.getAbsolutePath();

		try {
			JAXBContext ctx = JAXBContext.newInstance(scan.getClass());
			Marshaller mars = ctx.createMarshaller();

			// The "jaxb.formatted.output" property makes the marshaller write indented XML.
			mars.setProperty("jaxb.formatted.output", true);
			mars.marshal(scan, file);
		} catch (JAXBException e) {
			throw new AdmException(
					"Error: Constructing work area scan xml input file.");
		}

		return xmlPath;

	}

	/**
	 * Writes the user's resolutions the same way, into a "userResolutions*.xml" temp file, and
	 * returns its path.
	 */
	public static String writeUserResolutionsXml(UserResolutionsContainer res,
			File logDir) throws AdmException, AttrException,
			AdmObjectException, IOException {
		String xmlPath = "";

		File file = makeTempFile(logDir, "userResolutions", ".xml");
		xmlPath = file.getAbsolutePath();

		try {
			JAXBContext ctx = JAXBContext.newInstance(res.getClass());
			Marshaller mars = ctx.createMarshaller();

			mars.setProperty("jaxb.formatted.output", true);
			mars.marshal(res, file);
		} catch (JAXBException e) {
			throw new AdmException(
					"Error: Constructing user resolutions xml input file.");
		}

		return xmlPath;
	}

	/**
	 * Writes a detected-only container to "detectedResolutionsIn*.xml". A container that already
	 * holds executed results is refused before any file is created.
	 */
	public static String writeDetectedResolutionsXml(
			DetectedResolutionsContainer res, File logDir)
			throws AdmException, AttrException, AdmObjectException, IOException {
		String xmlPath = "";

		if (res.getExecutedResolutions() != null) {
			throw new AdmException(
					"Error: user resolutions xml input file contains execution results.");
		}

		File file = makeTempFile(logDir, "detectedResolutionsIn", ".xml");
		xmlPath = file.getAbsolutePath();

		// Overwrites the container's own messages with its detected messages, so the marshalled
		// file carries those, and the caller's object is left changed.
		res.setMessages(res.getDetectedMessages());

		try {
			JAXBContext ctx = JAXBContext.newInstance(res.getClass());
			Marshaller mars = ctx.createMarshaller();

			mars.setProperty("jaxb.formatted.output", true);
			mars.marshal(res, file);
		} catch (JAXBException e) {
			throw new AdmException(
					"Error: Constructing user resolutions xml input file.");
		}

		return xmlPath;
	}

	/**
	 * Marshals the IDE projects container through an EscapingXMLStreamWriter wrapped around a StAX
	 * writer, rather than straight to the file. The temp name uses the prefix or
	 * "ideProjectsContainer". The output stream is closed in finally whether or not marshalling
	 * succeeded.
	 */
	public static <T extends IdeProject> String writeIdeProjectsContainer(
			IdeProjectsContainer<T> container, File logDir, String prefix) throws AdmException, AttrException,
			AdmObjectException, IOException {

		File file = makeTempFile(logDir, StringPath.isNullorEmpty(prefix)? "ideProjectsContainer" : prefix, ".xml");
		String xmlPath = file.getAbsolutePath();

		FileOutputStream fos = new FileOutputStream(file);
		try {
			JAXBContext ctx = JAXBContext.newInstance(container.getClass());
			Marshaller mars = ctx.createMarshaller();

			mars.setProperty("jaxb.formatted.output", true);

			XMLStreamWriter xmlStreamWriter = XMLOutputFactory.newInstance()
					.createXMLStreamWriter(new BufferedOutputStream(fos));

			EscapingXMLStreamWriter filter = new EscapingXMLStreamWriter(
					xmlStreamWriter);
			mars.marshal(container, filter);

		} catch (JAXBException e) {
			throw new AdmException(
					"Error: Constructing IDE projects container xml file.");
		} catch (XMLStreamException e) {
			throw new AdmException(
					"Error: Constructing stream for xml file.");
		} catch (FactoryConfigurationError e) {
			throw new AdmException(
					"Error: Constructing constructing stream factory for xml file.");
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
		return xmlPath;
	}
	
	/**
	 * Uses the same escaping StAX path for a commit list, with the default prefix
	 * "delinCommitList", and returns the file's path.
	 */
	public static String writeCommitList(CommitList commitList, File logDir, String prefix) throws AdmException,
			AttrException, AdmObjectException, IOException {
		File file = makeTempFile(logDir, StringPath.isNullorEmpty(prefix) ? "delinCommitList" : prefix, ".xml");
		String xmlPath = file.getAbsolutePath();

		FileOutputStream fos = new FileOutputStream(file);
		try {
			JAXBContext ctx = JAXBContext.newInstance(commitList.getClass());
			Marshaller mars = ctx.createMarshaller();

			mars.setProperty("jaxb.formatted.output", true);

			XMLStreamWriter xmlStreamWriter = XMLOutputFactory.newInstance()
					.createXMLStreamWriter(new BufferedOutputStream(fos));

			EscapingXMLStreamWriter filter = new EscapingXMLStreamWriter(
					xmlStreamWriter);
			mars.marshal(commitList, filter);

		} catch (JAXBException e) {
			throw new AdmException(
					"Error: Constructing commit list xml file.");
		} catch (XMLStreamException e) {
			throw new AdmException("Error: Constructing stream for xml file.");
		} catch (FactoryConfigurationError e) {
			throw new AdmException("Error: Constructing constructing stream factory for xml file.");
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
		return xmlPath;
	}
	
	/**
	 * Unmarshals a commit result list from the given path. Any JAXB error becomes an AdmException
	 * with a fixed message.
	 */
	public static ResultList readCommitListResult(String logFile) throws AdmException {

		ResultList result = null;
		try {
			JAXBContext ctx = JAXBContext.newInstance(ResultList.class);
			Unmarshaller umars = ctx.createUnmarshaller();

			result = (ResultList) umars.unmarshal(new File(logFile));

			return result;
		} catch (JAXBException e) {
			throw new AdmException(
					"Error: failed to read and parse XML results. ");
		}

	}

	/**
	 * Forming list of global (non-file related) messages for RPC command.
	 * 
	 * @param globalMessages
	 * @return
	 */
	public static String processGlobalMessages(List<String> globalMessages) {
		// Joins the messages with "\n" and no trailing newline, so ["a", "b"] becomes "a\nb". An
		// empty list yields "".
		StringBuffer msb = new StringBuffer();

		if (globalMessages.size() > 0) {
			Iterator<String> gmessit = globalMessages.iterator();
			while (gmessit.hasNext()) {
				msb.append(gmessit.next());
				if (gmessit.hasNext()) {
					msb.append("\n");
				}
			}

		}

		return msb.toString();
	}

	/**
	 * Forming list of file related messages for batch command.
	 * 
	 * @param fileMessages
	 * @return
	 */
	public static String processFileMessages(List<ObjectToTransfer> fileMessages) {

		// Joins each item's messages with "\n", and adds a separator after an item only when it
		// had messages and more items follow. For items A with ["x", "y"] then B with null
		// messages, the result is "x\ny\n", keeping the trailing newline even though B contributes
		// nothing.
		StringBuffer msb = new StringBuffer();
		if (fileMessages.size() > 0) {
			Iterator<ObjectToTransfer> fmessit = fileMessages.iterator();
			while (fmessit.hasNext()) {
				ObjectToTransfer ftu = fmessit.next();
				List<String> ftuMessages = ftu.getMessages();
				if (ftuMessages != null) {
					Iterator<String> messit = ftuMessages.iterator();
					while (messit.hasNext()) {
						msb.append(messit.next());
						if (messit.hasNext()) {
							msb.append("\n");
						}
					}

					if (fmessit.hasNext()) {
						msb.append("\n");
					}

				}
			}
		}
		return msb.toString();
	}

	/**
	 * Reading XML file after batch download command execution. It collects the
	 * result into list of FileToTransferObjects, global messages that may
	 * relate to the command and messages which specifies items that cause fail
	 * of command
	 * 
	 * @param fileName
	 * @param resultList
	 * @param globalMessages
	 * @param globalCommands
	 * @throws AdmException
	 * @throws IOException
	 */
	public static void readResultFromDownloadXml(String fileName,
			List<FileToTransfer> resultList, List<String> globalMessages,
			List<String> globalCommands, String workset, boolean isBaselineForeign)
			throws AdmException, IOException {

		// Parses the download log with external entities disabled and walks only the root's direct
		// children. "message" text goes to globalMessages, "command" text goes to both lists, and
		// each "file-action" becomes a FileToTransfer. Every value read is the text of the
		// element's first child node.
		FileInputStream is = new FileInputStream(fileName);
		Document rootDocument = null;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();

			rootDocument = builder.parse(new InputSource(is));

		} catch (Exception e) {
			Debug.error("Error: parsing output XML file", e);
		} finally {
			// The input stream is closed whether parsing succeeded or failed.
			is.close();
		}

		// A parse failure lands here. The method logs it and returns normally, leaving all three
		// lists untouched.
		if (rootDocument == null) {
			Debug.error("Error: Root document of output XML is null");
			return;
		}

		Element rootElement = rootDocument.getDocumentElement();
		if (rootElement == null) {
			Debug.error("Error: There are no elements in the XML output file");
			return;
		}

		// A well-formed document whose root is not "log" is treated as an error, unlike a parse
		// failure.
		if (!rootElement.getNodeName().equals("log")) {
			throw new AdmException(
					"Error: log Element in XML output file is missing");
		}

		NodeList nodeList = rootElement.getChildNodes();
		Node node;
		for (int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			if (node.getNodeName().equals("message")) {
				globalMessages.add(node.getFirstChild().getNodeValue());

			}

			if (node.getNodeName().equals("command")) {

				globalMessages.add(node.getFirstChild().getNodeValue());

				globalCommands.add(node.getFirstChild().getNodeValue());
			}

			if (node.getNodeName().equals("file-action")) {
				processDownloadFileAction(node, resultList, workset,
						isBaselineForeign);
			}

		}
	}
	
	/**
	 * Works like the download reader, but tolerates a null list for messages, commands or results
	 * by skipping that output. It also turns "folder-action" elements into folder entries and
	 * forwards isStream so stream metadata is kept.
	 */
	public static void readResultFromUploadXml(String fileName,
			List<ObjectToTransfer> resultList, List<String> globalMessages,
			List<String> globalCommands, boolean isStream)
			throws AdmException, IOException {

		FileInputStream is = new FileInputStream(fileName);
		Document rootDocument = null;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();

			rootDocument = builder.parse(new InputSource(is));

		} catch (Exception e) {
			Debug.error("Error: parsing output XML file (upload)", e);
		} finally {
			is.close();
		}

		if (rootDocument == null) {
			Debug.error("Error: Root document of output XML is null (upload)");
			return;
		}

		Element rootElement = rootDocument.getDocumentElement();
		if (rootElement == null) {
			Debug
					.error("Error: There are no elements in the XML output file (upload)");
			return;
		}

		if (!rootElement.getNodeName().equals("log")) {
			throw new AdmException(
					"Error: log Element in XML output file is missing (upload)");
		}

		NodeList nodeList = rootElement.getChildNodes();
		Node node;
		for (int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			if (node.getNodeName().equals("message")
					&& globalMessages != null) {
				globalMessages.add(node.getFirstChild().getNodeValue());

			}

			if (node.getNodeName().equals("command")) {
				if (globalMessages != null) {
					globalMessages.add(node.getFirstChild().getNodeValue());
				}

				if (globalCommands != null) {
					globalCommands.add(node.getFirstChild().getNodeValue());
				}
			}
			// Without a result list, file and folder actions are ignored entirely and only the
			// messages and commands are gathered.
			if (resultList != null) {
				if (node.getNodeName().equals("file-action")) {
					processUploadFileAction(node, resultList, false, isStream);
				} else if (node.getNodeName().equals("folder-action")) {
					processUploadFileAction(node, resultList, true, isStream);
				}
			}

		}
	}

	/**
	 * Retrieving meta data of processed items for download command
	 * 
	 * @param fileActionNode
	 * @param resultList
	 */
	private static void processDownloadFileAction(Node fileActionNode,
			List<FileToTransfer> resultList, String workset,
			boolean isBaselineForeign) {

		// Builds one FileToTransfer from the action's children. Setters such as path, state and
		// cause keep the last occurrence, whereas message, command and leaf-item-spec accumulate.
		// The object is added to resultList even when none of its children are recognized.
		NodeList nodeList = fileActionNode.getChildNodes();

		Node node;
		String value;

		FileToTransfer file = new FileToTransfer();
		for (int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			if (node.getNodeName().equals("path")) {
				value = node.getFirstChild().getNodeValue();
				file.setFileName(value);
			}

			if (node.getNodeName().equals("ws-path")) {
				value = node.getFirstChild().getNodeValue();
				file.setProjectPath(value);
			}

			if (node.getNodeName().equals("message")) {
				value = node.getFirstChild().getNodeValue();
				file.addMessage(value);
			}

			if (node.getNodeName().equals("state")) {
				value = node.getFirstChild().getNodeValue();
				file.setStatus(value);
			}

			if (node.getNodeName().equals("status")) {
				value = node.getFirstChild().getNodeValue();
				// Boolean.valueOf yields true only for "true" in any letter case; any other text
				// yields false.
				file.setCmdStatus(Boolean.valueOf(value));
				
			}

			if (node.getNodeName().equals("command")) {
				value = node.getFirstChild().getNodeValue();
				file.addCommand(value);
			}

			if (node.getNodeName().equals("tip-item-spec")) {
				value = node.getFirstChild().getNodeValue();
				file.setTipRevision(value);
			}

			if (node.getNodeName().equals("leaf-item-spec")) {
				value = node.getFirstChild().getNodeValue();
				file.addLeafRevision(value);
			}

			if (node.getNodeName().equals("cause")) {
				value = node.getFirstChild().getNodeValue();
				file.setCause(value);
			}

			if (node.getNodeName().equals("item-spec")) {
				value = node.getFirstChild().getNodeValue();
				file.setItemSpec(value);
			}

			if (node.getNodeName().equals("removal")) {
				value = node.getFirstChild().getNodeValue();
				file.setRemoval(Boolean.valueOf(value));
			}

			if (node.getNodeName().equals("binary")) {
				value = node.getFirstChild().getNodeValue();
				file.setBinary(Boolean.valueOf(value));
			}

			if (node.getNodeName().equals("metadata")) {
				processDownloadMetaData(node, file, workset, isBaselineForeign);
			}

		}

		resultList.add(file);
	}

	/**
	 * Retrieving meta data of processed items for upload command
	 * 
	 * @param fileActionNode
	 * @param resultList
	 */
	private static void processUploadFileAction(Node fileActionNode,
			List<ObjectToTransfer> resultList, boolean isFolder, boolean isStream) {

		// Mirrors the download variant, but checks each element for a text child so that empty
		// elements are skipped instead of read. It does not read "removal" or "binary", and it
		// creates the object with the folder flag given by the caller.
		NodeList nodeList = fileActionNode.getChildNodes();

		Node node;

		Node child;
		String value;

		FileToTransfer file = new FileToTransfer(isFolder);

		for (int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			if (node.getNodeName().equals("path")) {
				child = node.getFirstChild();
				if (child != null) {
					value = child.getNodeValue();
					file.setFileName(value);
				}
			}
			if (node.getNodeName().equals("ws-path")) {
				child = node.getFirstChild();
				if (child != null) {
					value = child.getNodeValue();
					file.setProjectPath(value);
				}
			}
			if (node.getNodeName().equals("message")) {
				child = node.getFirstChild();
				if (child != null) {
					value = child.getNodeValue();
					file.addMessage(value);
				}
			}

			if (node.getNodeName().equals("state")) {
				child = node.getFirstChild();
				if (child != null) {
					value = child.getNodeValue();
					file.setStatus(value);
				}
			}

			if (node.getNodeName().equals("cause")) {
				child = node.getFirstChild();
				if (child != null) {
					value = child.getNodeValue();
					file.setCause(value);
				}
			}

			if (node.getNodeName().equals("status")) {
				child = node.getFirstChild();
				if (child != null) {
					value = child.getNodeValue();
					file.setCmdStatus(Boolean.valueOf(value));
				}
			}

			if (node.getNodeName().equals("command")) {
				child = node.getFirstChild();
				if (child != null) {
					value = child.getNodeValue();
					file.addCommand(value);
				}
			}

			if (node.getNodeName().equals("item-spec")) {
				child = node.getFirstChild();
				if (child != null) {
					value = child.getNodeValue();
					file.setItemSpec(value);
				}
			}

			if (node.getNodeName().equals("tip-item-spec")) {
				child = node.getFirstChild();
				if (child != null) {
					value = child.getNodeValue();
					file.setTipRevision(value);
				}
			}

			if (node.getNodeName().equals("leaf-item-spec")) {
				child = node.getFirstChild();
				if (child != null) {
					value = child.getNodeValue();
					file.addLeafRevision(value);
				}
			}

			if (node.getNodeName().equals("metadata")) {
				processUploadMetaData(node, file, isStream);
			}

		}

		resultList.add(file);

	}

	/**
	 * Copies the parsed metadata into the file and then sets its foreign-content flag. With a
	 * workset, the content is foreign exactly when the metadata project differs from it, so
	 * workset "A" and project "B" gives true. With a null workset, the isBaselineForeign flag is
	 * used as given.
	 */
	public static void processDownloadMetaData(Node metaDataNode,
			FileToTransfer file, String workset, boolean isBaselineForeign) {
		ItemMetadata itemMetadata = MetadataXmlHelper
				.read(metaDataNode);
		// The metadata's modification time is read as a Date and stored as epoch milliseconds.
		file.setMetaData(itemMetadata.getVersion(), itemMetadata.getItemUid(),
				itemMetadata.getItemSpec(), itemMetadata.getFileVersion(),
				itemMetadata.getChecksum(), itemMetadata.getFetchSize(),
				itemMetadata.getModTime().getTime(),
				itemMetadata.isExtracted(), itemMetadata.isHeaderSubst(),
				itemMetadata.getItemStatus(), itemMetadata.getMovedFrom(),
				itemMetadata.getRevisionList(), itemMetadata.getBackportList(),
				itemMetadata.getMovedFromRelRoot(),
				itemMetadata.getRelRoot());
		file.setDiffType(itemMetadata.getDiffType());

		if (workset != null) {
			file
					.setForeignContent((workset.equals(itemMetadata
							.getProject())) ? false : true);

		} else {
			file.setForeignContent(isBaselineForeign);
		}

	}

	/**
	 * Parses upload metadata and copies it into the file. Stream uploads additionally take the
	 * project, project uid and relative path from the metadata.
	 */
	private static void processUploadMetaData(Node metaDataNode,
			FileToTransfer file, boolean isStream) {
		ItemMetadata itemMetadata = MetadataXmlHelper
				.read(metaDataNode);
		
		if (file.isFolder()) {
			// Folders keep only the version, moved-from data, extra map and relative roots. The
			// item uid, file version and sizes are set to -1, and the other item fields to null or
			// false.
			file.setMetaData(itemMetadata.getVersion(), -1, null, -1, null, -1L, -1L, false, false, null, itemMetadata.getMovedFrom(), null, null, itemMetadata.getExtraMap(), itemMetadata.getMovedFromRelRoot(), itemMetadata.getRelRoot());
		} else {
			file.setMetaData(itemMetadata.getVersion(), itemMetadata.getItemUid(),
					itemMetadata.getItemSpec(), itemMetadata.getFileVersion(),
					itemMetadata.getChecksum(), itemMetadata.getFetchSize(),
					itemMetadata.getModTime().getTime(), itemMetadata
							.isExtracted(), itemMetadata.isHeaderSubst(),
					itemMetadata.getItemStatus(), itemMetadata.getMovedFrom(),
					itemMetadata.getRevisionList(), itemMetadata.getBackportList(),itemMetadata.getMovedFromRelRoot(), itemMetadata.getRelRoot());
		}
		
		file.setDiffType(itemMetadata.getDiffType());

		if (isStream) {
			file.setProject(itemMetadata.getProject());
			file.setProjectUid(itemMetadata.getProjectUid());
			file.setRelPath(itemMetadata.getRelPath());
		}

	}

	/**
	 * Reading file which contains string representation of command output.
	 * This function is used for getting messages from execution commands
	 * 
	 * @param fileName
	 * @return
	 * @throws AdmException
	 * @throws IOException
	 */
	public static String readResultFromText(String fileName)
			throws AdmException, IOException {

		// Reads the file as UTF-8 line by line and appends "\n" after every line, including the
		// last. Because readLine drops the line terminators, "a\r\nb" comes back as "a\nb\n".
		StringBuffer result = new StringBuffer("");

		BufferedReader br = new BufferedReader(StringUtils
				.createUTF8EncodingReader(new FileInputStream(fileName)));

		try {
			String line;

			while ((line = br.readLine()) != null) {
				result.append(line).append("\n");
			}
		} finally {
			br.close();
		}

		return result.toString();
	}

	/**
	 * Appends the added revision properties as a command-line qualifier in map iteration order, so
	 * {k1=v1, k2=null} becomes " /PROPERTIES = (k1=v1,k2=)". A null properties object or an empty
	 * map leaves sb unchanged, and removed properties are never written.
	 */
	public static void addPropertiesToCmdLine(StringBuffer sb, VersionedProperties revisionProperties) {
		if (revisionProperties == null) {
			return;
		}
		Map<String, String> props = revisionProperties.getAdded();
		if (props.size() > 0) {
			sb.append(" /PROPERTIES = (");
			Iterator<Map.Entry<String, String>> iterator = props.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> prop = iterator.next();
				sb.append(prop.getKey()).append("=").append(prop.getValue()!=null?prop.getValue() : "");
				// A comma separates the entries, and the last entry closes the parenthesis, so the
				// qualifier is always balanced once it has been opened.
				if (iterator.hasNext()) {
					sb.append(",");
				} else {
					sb.append(")");
				}
			}
		}
	}

}
