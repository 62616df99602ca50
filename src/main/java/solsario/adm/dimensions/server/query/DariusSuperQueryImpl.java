/*
 * Builds and runs server-side queries over the ADM object model. It turns attribute names, object
 * classes and related objects into the numeric codes that a ClientSuperQuery understands. A static
 * initializer fills lookup tables from the fields of AdmSchemaServerMappings and AdmAttrNames. The
 * select, where, order and relationship methods go through these tables or through
 * mapClassToConstant and then forward to the ClientSuperQuery held in csq. Callers set the object
 * type, scope and criteria, then call readStart, then call read and fetch values by position
 * through a lazily created DBIO, and finally close; isSupported answers are cached in a static map
 * shared by all instances.
 */
package solsario.adm.dimensions.server.query;

import com.fenmemex.dmnet.DmClntConnectionSpec;
import com.fenmemex.dmnet.LCNetClnt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.objects.BaseDatabase;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.ItemFile;
import solsario.adm.dimensions.objects.Type;
import solsario.adm.dimensions.objects.User;
import solsario.adm.dimensions.objects.core.AdmAttrNames;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.objects.userattrs.Attribute;
import solsario.adm.dimensions.objects.userattrs.AttributeDefinition;
import solsario.adm.dimensions.server.core.Constants;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.system.DimSystem;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.dimensions.util.Options;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.session.Session;

class DariusSuperQueryImpl
{
	/**
	 * Query builder bound to the session connection; the setters here forward to it, and the DBIO
	 * is built from its SQML.
	 */
	private ClientSuperQuery csq = null;
    /**
     * Created by the first getDBIO call and reused after that; init resets it to null.
     */
    private DBIO m_DBIO;	
    /**
     * Class being queried, with ItemFile already replaced by Item; isSupported needs it set.
     */
    private Class m_objType;
    private int m_flags;
    private int m_flagsEx;
    /**
     * Uid of the resolved scope object, or null when setScope found none; it is part of the
     * isSupported cache key.
     */
    private AdmUid m_scope;
    /**
     * Maps AdmAttrNames string values to the Integer attribute numbers of the SA_ fields;
     * addSelect, addWhere, addOrder and readStartWithAttrs look names up here.
     */
    static Hashtable admAttrNumberTable;
    /**
     * Maps OC_ field names without their prefix to Long class constants, keyed the way
     * mapClassToConstant builds its lookup string.
     */
    private static Hashtable admClassNumberTable;
    /**
     * Reverse of admAttrNumberTable: attribute number to AdmAttrNames string value.
     */
    static Hashtable admNumberAttrTable;
    /**
     * Lifetime in milliseconds of an isSupported cache entry, counted from its last lookup.
     */
    private static long SUPPORTED_CACHE_TIMEOUT;
    /**
     * Static cache of isSupported results keyed by object class name plus optional scope class
     * name, shared by every instance.
     */
    private static Map supportedMap;

    /**
     * Fills the tables by reflection over the declared fields of AdmSchemaServerMappings. For
     * example, a field SA_X holding 12 looks up the public field X of AdmAttrNames; if X holds the
     * string s, then s maps to 12 in admAttrNumberTable and 12 maps to s in admNumberAttrTable,
     * while a field OC_Y holding 5 maps "Y" to 5L. A missing class or an inaccessible field is
     * logged and leaves the tables partly filled; an IllegalStateException thrown below is not
     * caught here, so it fails class initialization.
     */
    static
    {
        try
        {
            admAttrNumberTable = new Hashtable();
	        admClassNumberTable = new Hashtable();
	        admNumberAttrTable = new Hashtable();
            
            Class schemaNames = Class.forName("solsario.adm.dimensions.server.query.AdmSchemaServerMappings");
            Field fields[] = schemaNames.getDeclaredFields();

            Class admAttrNames = Class.forName("solsario.adm.dimensions.objects.core.AdmAttrNames");
            // Instance handed to Field.get when the AdmAttrNames values are read.
            AdmAttrNames attrNameRef = new AdmAttrNames() {};

            for (int i = 0; i < fields.length; ++i)
            {
                Field schemaField = fields[i];
                String fieldName = schemaField.getName();

                // process attrnames
                if (fieldName.startsWith("SA_"))
                {
	                // strip "SA_" from the start of fieldname
                    fieldName = fieldName.substring(3);
                    // SA_ fields are read as int; the stripped name is what gets looked up in
                    // AdmAttrNames.
                    int fieldValue = schemaField.getInt(null);

                    try
                    {
                        // For the time being, maintain the table of mappings
		                Field f = admAttrNames.getField(fieldName);
		                String attrName = (String)f.get(attrNameRef);
		                Integer attrNumber = new Integer(fieldValue);
                        // Hashtable.put returns the value previously stored under the key, and
                        // that value is compared with the new one here.
                        Object prev = admAttrNumberTable.put(attrName, attrNumber);
                        if ( prev != null && prev.equals( attrNumber ) )
                        {                                           
			                throw new IllegalStateException("Field with duplicate value in AdmAttrNames: " + attrName + "=" + attrNumber);
                        }

                        prev = admNumberAttrTable.put(attrNumber, attrName);
                        if ( prev != null && prev.equals( attrName ) )
                        {
			                throw new IllegalStateException("Field with duplicate number: " + attrName + "=" + attrNumber);
                        }
                    }
                    catch (NoSuchFieldException nsfe)
                    {
                        // An SA_ field with no matching AdmAttrNames field only produces a
                        // warning, so that attribute number gets no name mapping.
                        Debug.warn("Field " + fieldName + " not found in AdmAttrNames");
                    }
	            }

                Object prev = null;
                // process object classes
                if (fieldName.startsWith("OC_"))
                {
	                // strip "OC_" from the start of fieldname
                    fieldName = fieldName.substring(3);
                    // OC_ fields are read as long and stored under the stripped name.
                    long fieldValue = schemaField.getLong(null);
                    Long value = new Long(fieldValue);
                    prev = admClassNumberTable.put(fieldName, value);
                    if ( prev != null && prev.equals( value ) )
                    {                                           
			            throw new IllegalStateException("Class " + fieldName + " = " + value + " defined more than once");
                    }
                }
            }
        }
        catch (ClassNotFoundException cnfe)
        {
            Debug.error(cnfe);
        }
        catch (IllegalAccessException iae)
        {
            Debug.error(iae);
        }
        // 15 * 60 * 1000 = 900000 ms, which is fifteen minutes.
        SUPPORTED_CACHE_TIMEOUT = 15 * 60 * 1000;
	    supportedMap = new Hashtable();
    }
    
    // look up a class constant value
    public static long mapClassToConstant( String classStr )
    {
        // -1 signals that no OC_ constant matches; isSupported and the addRel overloads test for
        // it.
        long retVal = -1;
        
        try
        {
            // Only the simple class name counts, upper-cased in the US locale so the result does
            // not depend on the default locale. For example, "solsario.adm.dimensions.objects.Item"
            // looks up "ITEM", the OC_ field name with its prefix stripped. A null argument is
            // caught and gives -1.
            String objName = classStr.substring( classStr.lastIndexOf( '.' ) + 1 );
            objName = objName.toUpperCase( Locale.US );                  
            Long classNum = (Long) admClassNumberTable.get( objName );
            
            if ( classNum != null )
            {
                retVal = classNum.longValue();
            }
        }
        catch (Exception e)
        {
            // no such class!!
        }
        
        return retVal;
    }             
    
    /**
     * Cached isSupported answer together with its absolute expiry time in milliseconds, on the
     * System.currentTimeMillis scale.
     */
    private static class SupportedCacheEntry
	{
		private Boolean value;
		private long timeout;

		public long getTimeout() {
			return timeout;
		}

		public void setTimeout(long timeout) {
			this.timeout = timeout;
		}

		public Boolean getValue() {
			return value;
		}

		public void setValue(Boolean value) {
			this.value = value;
		}
	}

	/**
	 * Needs an open session. The query is bound to the session connection, and init then sets the
	 * current root User's uid as the querying user.
	 */
	public DariusSuperQueryImpl() throws AdmObjectException
	{
		csq = new ClientSuperQuery(((Session)DimSystem.getSystem().getSession()).getConnection());
		init();
	}

	/**
	 * Creates the DBIO once, under this object's lock, from the SQML and output types csq holds at
	 * that moment; readStart later replaces its SQL with the current SQML. Any failure other than
	 * a DBIOException is logged and rethrown as a DBIOException carrying the exception's text.
	 */
	DBIO getDBIO() throws DBIOException
	{
		synchronized(this)
		{
			if (m_DBIO == null)
			{
				try
				{
                    m_DBIO = new DBIO(csq.getSQMLEx(), csq.getOutputTypes());
				}
				catch(DBIOException ex) 
				{
					throw ex;
				}
				catch(Exception ex) 
				{
					Debug.error(ex);
					throw new DBIOException(ex.toString()); 
				}
			}
		}
		return m_DBIO;
	}

	public void setFlags(int flag)
	{
		m_flags = flag;
		csq.setFlags(m_flags);
        return;
	}

	public void setFlagsEx(int flagEx)
	{
		m_flagsEx = flagEx;
		csq.setFlagsEx(m_flagsEx);
        return;
	}

	/**
	 * Clears the type, flags, scope and DBIO, then passes the uid of the session bean's current
	 * root User to csq.
	 */
	private void init() throws AdmObjectException 
	{
		m_objType = null;
		m_flags = 0;
		m_flagsEx = 0;
		m_scope = null;
		m_DBIO = null;
        
        // Set user.
        csq.setUserUid(((solsario.adm.dimensions.objects.User)DimSystem.getSystem().getSessionBean().getCurRootObj(User.class)).getAdmUid().getUid());
        return;
    }
    
    
    
    /**
     * Returns csq's own attribute map vector after renaming its entries in place. readStart fills
     * that map from the SQML results, so the list reflects the last readStart.
     */
    public Vector getAttrMapList(List requestedAttributes) 
    {
        Vector v = csq.getAttrMapEntryList();

	    convertAttrMapList(v, requestedAttributes);

        return v;
    }

	/**
	 * Entry i is compared with requested attribute i - 1, so entry 0 never takes the early exit;
	 * for example, entry 3 whose name equals requestedAttributes.get(2) is left alone. Every other
	 * entry's name is treated as a field name on AdmAttrNames and replaced by that field's string
	 * value. A name with no such field, or a null name, throws inside the inner try and keeps its
	 * old name.
	 */
	private Vector convertAttrMapList(Vector v, List requestedAttributes)
	{
		try
		{
			AdmAttrNames attrNameRef = new AdmAttrNames() {};
	        Class admAttrNames = Class.forName("solsario.adm.dimensions.objects.core.AdmAttrNames");

			for (int i = 0; i < v.size(); ++i)
			{
				try
				{
					AttributeMapEntry ame = (AttributeMapEntry)v.get(i);
					String attrname = ame.getAttrName();

					// If we already have something here, and it is the
					// same as the service list, then we have nothing
					// to do.
					if ((attrname != null) &&
						(i > 0) &&
						((i - 1) < requestedAttributes.size()) &&
						(attrname.equals(requestedAttributes.get(i - 1))))
					{
						continue;
					}
					
					Field f = admAttrNames.getField(attrname);
					String fn = (String)f.get(attrNameRef);
					if (fn != null)
					{
						ame.setAttrName(fn);
					}
				}
				catch(Exception ex) {}
			}
		}
		catch (Exception ex)
		{
			Debug.error(ex.getMessage());
		}
		return v;
	}

	/**
	 * Item files are queried as items. A class with no OC_ constant sends -1 to csq.
	 */
	public void setObjectType(Class c)
	{
		if (c.equals(ItemFile.class))
		{
			m_objType = Item.class;
		}
		else
		{
			m_objType = c;
		}

		csq.setObjectType(mapClassToConstant(m_objType.getName()));
	}

	public Class getObjectClass()
	{
		return m_objType;
	}

	/**
	 * Only an AdmUid whose object resolves to an AdmUidObject sets a scope. A null id, another id
	 * type, a null or non-uid object, or an AdmException leaves m_scope null and sends nothing to
	 * csq.
	 */
	public void setScope(AdmBaseId bid)
	{
		try
		{
			m_scope = null;
			if (bid == null || !(bid instanceof AdmUid))
			{				
			}
			else
			{
				AdmObject obj = AdmHelperCmd.getObject(bid);
				if (obj == null || !(obj instanceof AdmUidObject))
				{					
				}
				else
				{	m_scope = ((AdmUidObject)obj).getAdmUid();
				}
			}
		}
		catch (AdmException e) {}

		if (m_scope != null)
		{
			// The class constant is sent only when the uid knows its type, but the uid is sent
			// whenever a scope exists.
			Class c = m_scope.getObjType();
			if (c != null)
			{
				csq.setScope(mapClassToConstant(m_scope.getObjType().getName()));
			}
			long l = 1;
			if (m_scope != null)
			{
				l = m_scope.getUid();
			}
			csq.setScopeUid(l);
		}
        return;
    }

	public AdmBaseId getScope()
	{
		return m_scope;
	}

	public boolean addSelect(String attr)
	{
		return addSelect(attr, 0);
	}

	/**
	 * The name must be a key of admAttrNumberTable. An unknown name returns false without calling
	 * csq, and 0x400 is always ORed into the caller's flags.
	 */
	boolean addSelect(String attr, int flags)
	{
		boolean result = false;
		try
		{
			Integer attrVal = (Integer)admAttrNumberTable.get(attr);
			if (attrVal != null)
			{
				result = csq.addSelect(attrVal.intValue(), flags | 0x400, null);
			}
		}
		catch (Exception ex)
		{
			Debug.error(ex);
			result = false;
		}
		return result;
	}

	public boolean addSelect(AttributeDefinition def)
	{
		// 1024 is the same bit, 0x400, that addSelect(String, int) adds.
		return csq.addSelect(def.getAttrNo(), 1024, null);
	}

    /**
     * Returns the attributes that could not be selected, in input order, or null for a null list.
     * Definitions go through addSelect(AttributeDefinition), and strings that are empty or start
     * with '-' are looked up in admAttrNumberTable. Other strings need a number in nameToNum and
     * are selected with their own name, and any other object is returned unselected. For example,
     * with nameToNum {"A"=7} the list ["A", "B"] selects 7 and returns ["B"].
     */
    public List addSelect(List attrs, Map nameToNum )
    {
        if ( attrs == null )
        {
            return null;
        }
        
        List remains = new ArrayList();        
        Object attr = null;

        for (int i = 0; i < attrs.size(); i++)
        {
            attr = attrs.get(i);
            if (attr instanceof AttributeDefinition)
            {
                if (!addSelect((AttributeDefinition)attr))
                {
                    remains.add(attr);
                }
            }
            else if (attr instanceof String)
            {
                if ((((String)attr).length() != 0) && (((String)attr).charAt(0) != '-'))
                {                	
                    if ( nameToNum == null )
                    {
                        remains.add(attr);
                    }
                    else
                    {
                        if ( nameToNum.get( attr ) == null )
                        {                         
                            remains.add(attr);
                        }
                        else
                        {
                            if (!csq.addSelect( ((Integer)nameToNum.get( attr )).intValue(), 1024, (String)attr))
                            {
        	                    remains.add(attr);
                            }
                        }
                    }
                }
                else
                {                	
                    if (!addSelect((String)attr, 0))
                    {
                        remains.add(attr);
                    }
                }
            }
            else
            {                
                remains.add(attr);
            }
        }

        return remains;
    }

	public void addOutputString()
	{
		csq.addOutPutString();
        return;
	}

	public void addOutputLong()
	{
		csq.addOutPutLong();
        return;
	}

	public void addWhere(String attr, String value)
	{		
		// The four grouping markers go to csq as they are. Any other name is mapped through
		// admAttrNumberTable and added with operator 8, and unknown names are dropped without a
		// log entry.
		if (attr.equals("-QueryConstants.startand") ||
			attr.equals("-QueryConstants.endand") ||
			attr.equals("-QueryConstants.startor") ||
			attr.equals("-QueryConstants.endor"))
		{
			csq.addWhere(attr);
		}
		else
		{
			try
			{
				Integer attrVal = (Integer)admAttrNumberTable.get(attr);
				if (attrVal != null)
				{
					csq.addWhere(attrVal.intValue(), value, 8, 0);
				}
			}
			catch (Exception ex)
			{
				Debug.error(ex);
			}
		}
        return;
	}

  
  /**
   * True when relName equals the value of a public RELTYPE_ID_ field of Constants; reflection
   * failures count as not system-defined.
   */
  private boolean isRelNameSystemDefined(String relName)
  {
    try
    {
      Class clsConstants = Class.forName(Constants.class.getName());
      Field[] fieldArray = clsConstants.getFields();
      List fieldList = Arrays.asList(fieldArray);
      for (Iterator fieldIter = fieldList.iterator(); fieldIter.hasNext();)
      {
        Field field = (Field)fieldIter.next();
        if (field.getName().startsWith("RELTYPE_ID_"))
        {
          if (relName.equals(field.get(null)))
          {
            return true;
          }
        }
      }
      return false;
    }
    catch (ClassNotFoundException cnfe)
    {
      return false;
    }
    catch (IllegalAccessException iae)
    {
      return false;
    }
  }
  
  /**
   * Used to set where criteria through addWhere and relationships through addRel *
   */
  public void setCriteria(final List names, final List values, final List flags)
  {
    // names, values and flags are parallel lists read by index: names.size() sets the count, each
    // flags entry must be an Integer, and a null value skips that position. Bit 0x200 marks a
    // relationship entry, which goes to addRel or addUserRel; any other entry becomes a where
    // condition chosen by the type of its value.
    for (int i=0; i<names.size(); i++)
    {
      String attr = (String)names.get(i);
      Object value = values.get(i);
      int iflags = ((Integer)flags.get(i)).intValue();       
	  if (value != null)
	  {    
		if ((iflags & 0x200) != 0)
		{
		  List valueList = null;
		  // For a non-empty list, only the first element decides the value's type and which
		  // overload is used, while the whole list is passed on. An empty list stays a List and
		  // reaches the invalid-type branch.
		  if (value instanceof List)
		  {
			valueList = (List) value;
			if ((valueList != null) && (valueList.size() > 0))
			{
			  value = valueList.get(0);
			}
		  }
		  
		  if ((value instanceof AdmBaseId) || (value instanceof AdmObject))
		  {
	
			// clear existing return code flags, or set the default return flag
			if ((iflags & 0x20) != 0)
			{
				iflags &= ~0x20;
				iflags &= 0xdfffffff;
			}
			else if ((iflags & 0x20000000) == 0)
			{
				iflags |= 0x8000;
			}
        
			// Pending and Any Relationship are treated as no relationship name
			if ("Pending".equals(attr) || "Any Relationship".equals(attr))
			{
				attr = "";
			}
          
			if (value instanceof AdmBaseId)
			{
				// Unless 0x40000 or 0x400000 is set, an id is resolved to its object so that the
				// object overloads are used. If resolution fails or does not give an AdmUidObject,
				// the id is kept.
				if (((iflags & 0x40000) == 0) && ((iflags & 0x400000) == 0))
				{
					try
					{
						Object obj = AdmHelperCmd.getObject((AdmBaseId)value);
						if (obj instanceof AdmUidObject)
						{
							((AdmUidObject)obj).getAdmUid().getUid();
							value = obj;
						}
					}
					catch (AdmException e) {}
				}			
			}		  		
			// A null or empty name means no relationship name; after the mapping above, this
			// includes Pending and Any Relationship.
			if (attr == null || attr.equals(""))
			{	
				if (valueList != null)
				{
					addRel(valueList, iflags);
				}
				else if (value instanceof AdmObject)
				{
					addRel((AdmObject)value, iflags);
				}
				else if (value instanceof AdmBaseId)
				{
					addRel(((AdmBaseId)value).getObjType().getName(), ((AdmSpec)value).getSpec(), iflags);
				}
			}
			else
			{				
				// Names that match a Constants RELTYPE_ID_ value are passed as a system
				// relationship name. Any other name is sent as a one-element list of user
				// relationship types.
				if (isRelNameSystemDefined(attr) == true)
				{          
					// it is a built-in relationship type
					if (valueList != null)
					{
						addRel(valueList, iflags, attr);
					}
					else if (value instanceof AdmObject)
					{
						addRel((AdmObject)value, iflags, attr);
					}
					else if (value instanceof AdmBaseId)
					{
					  addRel(((AdmBaseId)value).getObjType().getName(), ((AdmSpec)value).getSpec(), iflags, attr);
					}
				}
				else
				{
					// this is a user relationship and so we go directly to user relationship code
					List relTypeList = new ArrayList(1);
					relTypeList.add(attr);
					if (valueList != null)
					{
						addUserRel(valueList, iflags, relTypeList);
					}
					else if (value instanceof AdmObject)
					{
						addUserRel((AdmObject)value, iflags, relTypeList);
					}
					else if (value instanceof AdmBaseId)
					{
					  addUserRel(((AdmBaseId)value).getObjType().getName(), ((AdmSpec)value).getSpec(), iflags, relTypeList);
					}
				}
			}
		  }
		  else
		  {
			Debug.println("Type of related object '" + value.toString() + "' is invalid");
			// The name is passed as a class name and the value's text as the spec. When
			// Class.forName fails on that name, addRel logs the error and adds nothing.
			addRel(attr, value.toString(), iflags);
		  }
		}
		else if (value instanceof Attribute)
		{
		  // A multi-valued attribute becomes one list condition. Otherwise its toString text is
		  // the value, and the type code comes from the definition.
		  if ((((Attribute)value).getAttrValues()).size() > 1)
		  {
			addWhere(((Attribute)value).getAttributeDefinition(), ((Attribute)value).getAttrValues(), iflags);
		  }
		  else
		  {
			addWhere(((Attribute)value).getAttributeDefinition(), value.toString(), iflags);
		  }
		}
		else if ("-AdmAttrNames.type".equals(attr))
		{
		  // A Type object adds separate product-name and type-name conditions; each one is skipped
		  // if it is missing or fails.
		  if (value instanceof Type)
		  {
			Type type = (Type)value;
			String productName;
			String typeName;
			try
			{
			  productName = (String)type.getAttrValue("-AdmAttrNames.product_name");
			  if (productName != null)
			  {
				addWhere("-AdmAttrNames.product_name", productName, iflags);
			  }
			}
			catch (Exception e) {}
			try
			{
			  typeName = (String)type.getAttrValue("-AdmAttrNames.id");
			  if (typeName != null)
			  {
				addWhere("-AdmAttrNames.type_name", typeName, iflags);
			  }
			}
			catch (Exception e) {}
		  }
		  else
		  {
			try
			{					
			  // A non-Type value must be a type id string. The Type is fetched, and its product
			  // and type names are added inside an AND group, or inside an OR group when 0x40 is
			  // set. Any failure, including a non-String value, is logged.
			  AdmObject dummy = (AdmObject) AdmHelperCmd.getObject(AdmHelperCmd.newAdmBaseId((String)value, Type.class));
			  if ((iflags & 0x40) == 0)
				{
				addWhere("-QueryConstants.startand", (String)null, 0);
				}
				else
				{
				addWhere("-QueryConstants.startor", (String)null, 0);
				}
			  addWhere("-AdmAttrNames.product_name", (String)dummy.getAttrValue("-AdmAttrNames.product_name"), iflags);
			  addWhere("-AdmAttrNames.type_name", (String)dummy.getAttrValue("-AdmAttrNames.id"), iflags);
				if ((iflags & 0x40) == 0)
				{
				addWhere("-QueryConstants.endand", (String)null, 0);
				}
				else
				{
				addWhere("-QueryConstants.endor", (String)null, 0);
				}
			}
			catch (Exception e)
			{
			  Debug.error(e);
			}
		  }
		}
		else if (value instanceof List)
		{
		  // A List value becomes one condition over all its elements; anything else is sent as its
		  // toString text.
		  addWhere(attr,  (List) value, iflags);
		}
		else
		{
		  addWhere(attr, value.toString(), iflags);
		}
	  }
    }
  }


	/**
	 * Same mapping as addWhere(String, String) but with the caller's operator; unknown names are
	 * dropped.
	 */
	public void addWhere(String attr, String value, int operator)
	{		
		if (attr.equals("-QueryConstants.startand") ||
			attr.equals("-QueryConstants.endand") ||
			attr.equals("-QueryConstants.startor") ||
			attr.equals("-QueryConstants.endor"))
		{
			csq.addWhere(attr);
		}
		else
		{
			try
			{
				Integer attrVal = (Integer)admAttrNumberTable.get(attr);
				if (attrVal != null)
				{
					csq.addWhere(attrVal.intValue(), value, operator, 0);
				}
			}
			catch (Exception ex)
			{				
				Debug.error(ex);
			}
		}		
       	return;		
    }

	/**
	 * The whole list goes to csq as one condition under a single attribute number.
	 */
	public void addWhere(String attr, List l, int operator)
	{		
		if (attr.equals("-QueryConstants.startand") ||
			attr.equals("-QueryConstants.endand") ||
			attr.equals("-QueryConstants.startor") ||
			attr.equals("-QueryConstants.endor"))
		{
			csq.addWhere(attr);
		}
		else
		{
			try
			{
				Integer attrVal = (Integer)admAttrNumberTable.get(attr);
				if (attrVal != null)
				{
					csq.addWhere(attrVal.intValue(), l, operator);
				}
			}
			catch (Exception ex)
			{				
				Debug.error(ex);
			}
		}		
       	return;		
    }

    
	public void addWhere(String operator)
	{						
        csq.addWhere(operator);
    	return;		
	}

	void addWhere(AttributeDefinition def, String value, int operator)
	{		
        // The type code is the character code of the first character of the definition's type
        // string, so that string must be non-empty; a type string starting with 'C' gives 67.
        int type = (int)(def.getTypeOfAttr()).charAt(0);
		csq.addWhere(def.getAttrNo(), value, operator, type);
        return;		
	}

	void addWhere(AttributeDefinition def, List l, int operator)
	{		
		csq.addWhere(def.getAttrNo(), l, operator);
        return;		
	}
	
	/**
	 * Uses operator 8, the same default as addWhere(String, String).
	 */
	public void addWhere(AttributeDefinition def, String value)
	{		
		addWhere(def, value, 8);
        return;
	}

	/**
	 * Bits are tested in the order 0x20000, 0x800000, 0x1000000, and the first match wins, so
	 * 0x820000 gives BUILT. Zero, or none of these bits, gives null.
	 */
	private String convertRelNumToName(int flags)
	{
		if (flags == 0)
		{
			return null;
		}
		
		if ((flags & 0x20000) != 0)
		{
			return "BUILT";
		}
		if ((flags & 0x800000) != 0)
		{
			return "USAGE";
		}
		if ((flags & 0x1000000) != 0)
		{
			return "INFO";
		}
				
		return null;
	}	

	/**
	 * cstr must be a loadable, fully qualified class name. ItemFile is renamed to Item so that
	 * mapClassToConstant looks up ITEM. A load failure is logged and nothing is added, and an
	 * unmapped class sends -1 along with the spec.
	 */
	void addRel(String cstr, String spec, int flags)
	{
		try
		{
			Class cs = Class.forName(cstr);        
			// For item files as related objects.
            if (cs.equals(Class.forName("solsario.adm.dimensions.objects.ItemFile")))
			{
                cstr = "solsario.adm.dimensions.objects.Item";
			}
            long classNum = mapClassToConstant( cstr );		
            
			// Here the relationship name is derived from the flags, unlike the overload that takes
			// sysRel.
			csq.addRel(classNum, spec, flags, convertRelNumToName(flags));
		}
		catch(Exception ex)
		{
			Debug.error(ex);
		}
        return;
	}

	/**
	 * A BaseDatabase is sent with uid 0 whatever its class constant. Other objects are added only
	 * when they carry a uid and their class maps to a constant; otherwise they are skipped without
	 * a log entry.
	 */
	public void addRel(AdmObject obj, int flags)
	{
		Class cs = null;
		// For item files as related objects.
		if (obj instanceof ItemFile)
		{
			cs = Item.class;
		}
		else
		{
			cs = obj.getClass();
		}

        long classNum = mapClassToConstant( cs.getName() );

		if (obj instanceof BaseDatabase)
		{
			csq.addRel(classNum, 0L, flags, convertRelNumToName(flags));
		}
		else
		{
			try
			{
				if ( ( classNum != -1 ) && (obj instanceof AdmUidObject) )
				{
					csq.addRel(classNum, ((AdmUidObject)obj).getAdmUid().getUid(), flags, convertRelNumToName(flags));
				}
			}
			catch(Exception ex) 
			{
				Debug.error(ex); 
			}
		}
        return;
	}

	public void addRel(AdmObject obj)
	{
		addRel(obj, 0);
        return;
	}

	public void addRel(List l)
	{
		addRel(l, 0);
        return;
	}

	/**
	 * The class comes from the first element only, and this overload acts only when that element
	 * is an AdmObject. Each element is then cast to AdmUidObject, and one that fails is logged and
	 * left out, so csq may get fewer uids than the list holds.
	 */
	public void addRel(List l, int flags)
	{
		if (l.size() > 0 && l.get(0) instanceof AdmObject)
		{
			AdmObject obj = (AdmObject)l.get(0);
			Class cs = null;
			// For item files as related objects.
			if (obj instanceof ItemFile)
			{
				cs = Item.class;
			}
			else
			{
				cs = obj.getClass();
			}

            long classNum = mapClassToConstant( cs.getName() );

			if (classNum != -1)
			{
				Vector newList = new Vector();							
				for (int i = 0; i < l.size(); i++)
				{	
					try
					{
						AdmUidObject idObj = (AdmUidObject)l.get(i);
						long val = idObj.getAdmUid().getUid();
						newList.add(new Long(val));
					}
					catch(Exception ex) 
					{
						Debug.error(ex);
					}											
				}				
				csq.addRel(classNum, newList, flags);				
			}
		}
        return;
	}

	/**
	 * Same as the three-argument form, except that the caller supplies the relationship name
	 * instead of it being derived from the flags.
	 */
	void addRel(String cstr, String spec, int flags, String sysRel)
	{
		try
		{
			Class cs = Class.forName(cstr);        
			// For item files as related objects.
			if (cs.equals(Class.forName("solsario.adm.dimensions.objects.ItemFile")))
			{
				cstr = "solsario.adm.dimensions.objects.Item";
			}
            long classNum = mapClassToConstant( cstr );
			csq.addRel(classNum, spec, flags, sysRel);
		}
		catch(Exception ex)
		{
			Debug.error(ex);
		}
		return;
	}	

	public void addRel(AdmObject obj, int flags, String sysRel)
	{
		Class cs = null;
		// For item files as related objects.
		if (obj instanceof ItemFile)
		{
			cs = Item.class;
		}
		else
		{
			cs = obj.getClass();
		}
        long classNum = mapClassToConstant( cs.getName() );

		if (obj instanceof BaseDatabase)
		{
			csq.addRel(classNum, 0L, flags, sysRel);
		}
		else
		{
			try
			{
				if ( (classNum != -1 ) && (obj instanceof AdmUidObject) )
				{
					csq.addRel(classNum, ((AdmUidObject)obj).getAdmUid().getUid(), flags, sysRel);
				}
			}
			catch(Exception ex) 
			{
				Debug.error(ex); 
			}
		}
        return;
	}

	public void addRel(AdmObject obj, String sysRel)
	{
		addRel(obj, 0, sysRel);
        return;
	}

	public void addRel (List l, String sysRel)
	{
		addRel(l, 0, sysRel);
        return;
	}

	/**
	 * Accepts lists of AdmObject or AdmUid, judged by the first element, which must be one of
	 * these two kinds; that element's class also gives the constant for the whole list. Elements
	 * of the other kind fail their cast and are logged and skipped; for example, [uidA, objB]
	 * sends only uidA's uid.
	 */
	public void addRel (List l, int flags, String sysRel)
	{
		if (l.size() > 0)
		{
			boolean isAdmObject = false;
			boolean isAdmUid = false;
			Object obj = l.get(0);
			if (obj instanceof AdmObject)
			{
				isAdmObject = true;
			}
			else if (obj instanceof AdmUid)
			{
				isAdmUid = true;
			}
            
			Class cs = null;
			if (isAdmObject)
			{
				// For item files as related objects.
				if (obj instanceof ItemFile)
				{
					cs = Item.class;
				}
				else
				{
					cs = ((AdmObject)obj).getClass();
				}
			}
			else if (isAdmUid)
			{
				cs = ((AdmUid)obj).getObjType();
			}
            long classNum = mapClassToConstant( cs.getName() );

			if (classNum != -1)
			{
				Vector newList = new Vector();							
				for (int i = 0; i < l.size(); i++)
				{	
					try
					{
						long val = -1;
						if (isAdmObject)
						{
							AdmUidObject idObj = (AdmUidObject)l.get(i);
							val = (idObj.getAdmUid()).getUid();
						}
						else if (isAdmUid)
						{
							val = ((AdmUid)l.get(i)).getUid();
						}
						newList.add(new Long(val));
					}
					catch(Exception ex) 
					{
						Debug.error(ex);
					}											
				}				
				csq.addRel(classNum, newList, flags, sysRel);				
			}
		}
        return;
	}
    
	/**
	 * User-relationship form of addRel(String, String, int, String). It uses the same class
	 * loading and ItemFile rule, with the list of user relationship type names in place of a
	 * system name.
	 */
	void addUserRel(String cstr, String spec, int flags, List userRels)
	{
		try
		{
			Class cs = Class.forName(cstr);        
			// For item files as related objects.
			if (cs.equals(Class.forName("solsario.adm.dimensions.objects.ItemFile")))
			{
				cstr = "solsario.adm.dimensions.objects.Item";
			}
            long classNum = mapClassToConstant( cstr );			
            
			csq.addUserRel(classNum, spec, flags, userRels);
		}
		catch (Exception ex)
		{
			Debug.error(ex);
		}
		return;
	}

	/**
	 * Follows the same rules as addRel(AdmObject, int, String) but passes the user relationship
	 * names.
	 */
	public void addUserRel(AdmObject obj, int flags, List userRels)
	{
		Class cs = null;
		// For item files as related objects.
		if (obj instanceof ItemFile)
		{
			cs = Item.class;
		}
		else
		{
			cs = obj.getClass();
		}
        long classNum = mapClassToConstant( cs.getName() );

		if (obj instanceof BaseDatabase)
		{
			csq.addUserRel(classNum, 0L, flags, userRels);
		}	
		else
		{
			try
			{
				if ((classNum != -1 && obj instanceof AdmUidObject))
				{
					csq.addUserRel(classNum, ((AdmUidObject)obj).getAdmUid().getUid(), flags, userRels);
				}	
			}
			catch(Exception ex) 
			{
				Debug.error(ex);
			}
		}
		return;		
	}

	public void addUserRel(AdmObject obj, List userRels)
	{
		addUserRel(obj, 0, userRels);
		return;
	}

	public void addUserRel(List l, List userRels)
	{
		addUserRel(l, 0, userRels);
		return;
	}

	/**
	 * Uses the same first-element rules and skipping as addRel(List, int, String) and ends in one
	 * csq.addUserRel call.
	 */
	public void addUserRel(List l, int flags, List userRels)
	{
		if (l.size() > 0)
		{
			boolean isAdmObject = false;
			boolean isAdmUid = false;
			Object obj = l.get(0);
			if (obj instanceof AdmObject)
			{
				isAdmObject = true;
			}
			else if (obj instanceof AdmUid)
			{
				isAdmUid = true;
			}
            
            Class cs = null;
			if (isAdmObject)
			{
				// For item files as related objects.
				if (obj instanceof ItemFile)
				{
					cs = Item.class;
				}
				else
				{
					cs = ((AdmObject)obj).getClass();
				}
			}
			else if (isAdmUid)
			{
				cs = ((AdmUid)obj).getObjType();
			}
            
            long classNum = mapClassToConstant( cs.getName() );
            

			if (classNum != -1)
			{
				Vector newList = new Vector();
				for (int i = 0; i < l.size(); i++)
				{
					try
					{
						long val = -1;
						if (isAdmObject)
						{
							AdmUidObject idObj = (AdmUidObject)l.get(i);
							val = idObj.getAdmUid().getUid();
						}
						else if (isAdmUid)
						{
							val = ((AdmUid)l.get(i)).getUid();
						}
						newList.add(new Long(val));
					}
					catch(Exception ex) 
					{
						Debug.error(ex);
					}
                    
				}

				csq.addUserRel(classNum, newList, flags, userRels);
				
			}
		}
        return;
	}

	/**
	 * Ascending sends 1 and descending sends 2 to csq; an unknown attribute name adds no order.
	 */
	public void addOrder(String attr, boolean isDescending)
	{
		int flags = 0;
		if (isDescending)
		{
			flags = 2;
		}
		else
		{
			flags = 1;
		}
		try
		{
			Integer attrVal = (Integer)admAttrNumberTable.get(attr);
			if (attrVal != null)
			{
				csq.addOrder(attrVal.intValue(), flags);
			}
		}
		catch (Exception ex)
		{
			Debug.error(ex);
		}			
       	return;
	}

	public void addOrder(String attr, int flags)
	{
		try
		{
			Integer attrVal = (Integer)admAttrNumberTable.get(attr);
			if (attrVal != null)
			{
				csq.addOrder(attrVal.intValue(), flags);
			}
		}
		catch (Exception ex)
		{
			Debug.error(ex);
		}
        return;
	}

	/**
	 * Passes the attribute number directly, without the name table; csq receives the arguments in
	 * the order number, flags, encode, var.
	 */
	public void addOrder(int attr_no, String var, int flags, long encode)
	{				
		csq.addOrder(attr_no, flags, encode, var);		
        return;
	}		

	public void addDefaultOrder()
	{
		csq.addDefaultOrder();
        return;
	}

	/**
	 * Requires setObjectType first; a type with no class constant returns false without asking the
	 * server. Otherwise the key is the type's class name, plus ":" and the scope's class name when
	 * a scope is set, and a cached answer is used if it has not expired. Each hit moves the expiry
	 * to fifteen minutes after that hit: an entry stored at t and read at t + 600000 then expires
	 * at t + 1500000.
	 */
	public boolean isSupported() throws DimConnectionException 
	{
		boolean retVal = false;
		
		if ( mapClassToConstant( m_objType.getName() ) == -1 )
		{
			return retVal;
		}

		StringBuffer kbuf = new StringBuffer();
		kbuf.append(m_objType.getName());
		if (m_scope != null)
		{
			kbuf.append(":");
			kbuf.append(m_scope.getObjType().getName());
		}
		String key = kbuf.toString();

		SupportedCacheEntry thisEntry = (SupportedCacheEntry)supportedMap.get(key);
		if (thisEntry != null)
		{
			long to = System.currentTimeMillis();
			// An entry whose time has passed is dropped, and the server is asked again below.
			if (thisEntry.getTimeout() < to)
			{
				supportedMap.remove(key);
				thisEntry = null;
			}
			else
			{
				/* Bump the expiration time if asked again. */
				thisEntry.setTimeout(to + SUPPORTED_CACHE_TIMEOUT);
				retVal = thisEntry.getValue().booleanValue();
			}
		}

		if (thisEntry == null)
		{
			retVal = csq.isSupported();

			// A fresh answer is stored with an expiry fifteen minutes ahead, so later calls with
			// the same key skip the server until then.
			SupportedCacheEntry	sqe = new SupportedCacheEntry();
			sqe.setValue((retVal ? Boolean.TRUE : Boolean.FALSE));
			sqe.setTimeout(System.currentTimeMillis() + SUPPORTED_CACHE_TIMEOUT);
			supportedMap.put(key, sqe);
		}
        
		return retVal;
	}

    
	public String getSQL() throws DimConnectionException 
	{		
		String retVal = csq.getSQL();
		return retVal;
	}	
	
	public String getSQML()
	{		
		return csq.getSQML();
	}	
	
	/**
	 * Goes through getDBIO, so a first call creates the DBIO from the current SQML.
	 */
	public String viewSQL() throws DBIOException
	{		
		return getDBIO().viewSQL();
	}
	
	/**
	 * Opens a fresh ClientSuperQuery on the session connection for each call and copies the
	 * returned strings into a Vector. Any exception, including one raised by a null result array,
	 * gives null.
	 */
	public static List getDefaultOrder(Class cs)
	{
		ClientSuperQuery q = null;
		String[] results = null;
		Vector v = null;
		try
		{

			q = new ClientSuperQuery(((Session)DimSystem.getSystem().getSession()).getConnection());
			results = q.getDefaultOrder(mapClassToConstant(cs.getName()), true);
			
			v = new Vector();
			for (int i = 0; i < results.length; i++)
			{
				v.add(results[i]);
			}
			
			return v;
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/**
	 * Same as getDefaultOrder but for the default order flags.
	 */
	public static List getDefaultOrderFlags(Class cs)
	{
		ClientSuperQuery q = null;
		String[] results = null;
		Vector v = null;
		try
		{

			q = new ClientSuperQuery(((Session)DimSystem.getSystem().getSession()).getConnection());
			results = q.getDefaultOrderFlags(mapClassToConstant(cs.getName()), true);
			
			v = new Vector();
			for (int i = 0; i < results.length; i++)
			{
				v.add(results[i]);
			}
			
			return v;
		}
		catch (Exception ex)
		{
			return null;
		}
	}

 	public boolean save(String title, boolean publicQuery, int queryUid)
		throws DimConnectionException
	{
		return csq.save(title, publicQuery, queryUid);		
	}

	public boolean saveSQML(int objClass, String SQML, String title, boolean publicQuery, int queryUid)
		throws DimConnectionException
	{
		return csq.save(objClass, SQML, title, publicQuery, queryUid);
	}

	public boolean addReport(int reportType, int[] groupByAttrs, int[] flags, int dateSpan)
		throws DimConnectionException
	{
		return csq.addReport(reportType, groupByAttrs, flags, dateSpan);
	}

	/**
	 * Reloads the DBIO's SQL from the current SQML, so conditions added after the DBIO was created
	 * still apply. It adds 0x800000 when csq asks for the maximum row count, then starts the read.
	 * Finally it builds csq's attribute map from the SQML results, which getAttrMapList and
	 * readStartWithAttrs read.
	 */
	public void readStart(int flags) throws DBIOException, AdmObjectException, DimConnectionException
	{
		int local_flags = flags;
		getDBIO().setSQL(csq.getSQMLEx());	
		if( csq.getNeedMaxRows() )
		{
			local_flags |= 0x800000;
		}
		getDBIO().readStart(local_flags);
		String results[] = getDBIO().getSQMLresults();
		if( results != null )
		{
			csq.generateAttrMap( results );
		}
        return;
	}

	public void readStart() throws DBIOException, AdmObjectException, DimConnectionException
	{
		readStart(0);
        return;
	}

	/**
	 * Returns the requested attributes that do not appear in the result map after readStart. A map
	 * entry counts as a system attribute when AdmSchemaServerMappings has a public field named SA_
	 * plus its name. A requested name starting with '-' is then matched by attribute number, and
	 * other names, or entries without such a field, are matched by exact name. Every String in
	 * attrs must be non-empty, since its first character is read.
	 */
	public List readStartWithAttrs(List attrs, int flags) throws DBIOException, AdmObjectException, DimConnectionException
	{
        List remains = new ArrayList(attrs);

		readStart(flags);
        Vector v = csq.getAttrMapEntryList();
		try
        {
            Object attr = null;
            Class schemaNames = Class.forName("solsario.adm.dimensions.server.query.AdmSchemaServerMappings");
            for (int i = 0; i < v.size(); i++)
            {		
                AttributeMapEntry ame = (AttributeMapEntry)v.get(i);
                boolean entryIsSystemAttr = true;
                String fieldName = null;
                Field f = null;

                try
                {
                    fieldName = "SA_" + ame.getAttrName();
                    f = schemaNames.getField(fieldName);
                }
                catch (Exception ex)
                {
                    entryIsSystemAttr = false;
                }
                
                for (int j=0; j < attrs.size(); j++)
                {
                    attr = attrs.get(j);
                    if (attr instanceof String)
                    {
                        if ((((String)attr).charAt(0) == '-') && (entryIsSystemAttr))
                        {
                            Integer attrVal = (Integer)admAttrNumberTable.get(attr);
                            if (attrVal != null)
                            {
		                        // f is the SA_ field found above for this entry, read as its
		                        // Integer attribute number.
		                        Integer myAttrNo = (Integer)f.get(null);
                                if (myAttrNo.equals(attrVal))
                                {
                                    remains.remove(attr);
                                }
                            }
                        }
                        else
                        {
                            if (((String)attr).equals(ame.getAttrName()))
                            { 
                                remains.remove(attr);
                            }
                        }
                    }
                }
            }
		}
		catch(ClassNotFoundException e)
		{
            Debug.error(e);
            throw new DBIOException(e.toString());
        }
        catch (IllegalAccessException e)
        {
            Debug.error(e);
            throw new DBIOException(e.toString());
        }
        return remains;
	}
	
	/**
	 * Called after readStart; the get methods below read values by position from the same DBIO.
	 */
	public boolean read(int flags) throws DBIOException, AdmObjectException, DimConnectionException
	{
		return getDBIO().read(flags);
	}

	public boolean read() throws DBIOException, AdmObjectException, DimConnectionException
	{
		return getDBIO().read(0);
	}

	public void close() throws DBIOException, AdmObjectException
	{
		getDBIO().close();
        return;
    }

	public Object getObject(int pos) throws DBIOException, AdmObjectException
	{
		return getDBIO().getObject(pos);
	}

	public String getString(int pos) throws DBIOException, AdmObjectException
	{
		return getDBIO().getString(pos);
	}

	public long getLong(int pos) throws DBIOException, AdmObjectException
	{
		return getDBIO().getLong(pos);
	}

	public int getInt(int pos) throws DBIOException, AdmObjectException
	{
		return getDBIO().getInt(pos);
	}            

    /**
     * Paging settings are stored only in csq.
     */
    public void setStartRank( int start_rank )
    {
	    csq.setStartRank( start_rank );
    	return;        
    }

    public void setPageSize( int page_size )
    {
          csq.setPageSize( page_size );
          return;        
    }

    public void setNeedMaxRows( boolean need_max_rows )
    {
		csq.setNeedMaxRows( need_max_rows );
        return;
    }            

    public int getStartRank()
    {
          return csq.getStartRank();
    }

    public int getPageSize()
    {
          return csq.getPageSize();
    }

    public boolean getNeedMaxRows()
    {
    	return csq.getNeedMaxRows();
    }
    
    /**
     * Delegates to the DBIO, creating it if it does not exist yet.
     */
    public int getMaxRows() throws DBIOException, AdmObjectException
    {
    	return getDBIO().getMaxRows();
    }
          
    
    /**
     * Connects with the test settings from Options, prints the default order strings csq returns
     * for class constant 2, and closes the connection. On an exception only its message is logged.
     */
    public static void main( String[] args )
    {
        DmClntConnectionSpec cs = new DmClntConnectionSpec();
        LCNetClnt con = null;
        
        cs.setLocalNode("localhost");
		cs.setRemoteNode( Options.getTestHost() );
		cs.setRemoteHost( Options.getTestHost() );
		cs.setRemotePort( Options.getTestPort() );
		cs.setTunneled( Options.isTestTunneled() );
		cs.setSslTunnel(Options.isTestSslTunnel());
		cs.setRemoteAuthUser( Options.getTestUser() );
		cs.setRemoteAuthPassword( Options.getTestPassword() );
		cs.setRemoteAuthDBName( Options.getTestBaseDB() );
		cs.setRemoteDBConnAlias( Options.getTestConnAlias() );	
		cs.setForceSSL( Options.getForceSSL() );              
        
        try
        {
            con = LCNetClnt.newConnection( cs );
            ClientSuperQuery csq = new ClientSuperQuery( con );
            
            String[] results = csq.getDefaultOrder( 2L, false );
            
            if ( results != null )
            {
                Debug.println( "results:" );    
                for ( int i = 0; i < results.length; i++ )
                {
                    Debug.println( results[ i ] );
                }  
            }
            else
            {
                Debug.println( "no results!" );    
            }
            
            con.close( false );                            
        }
        catch ( Exception ex )
        {
            Debug.error( ex.getMessage() );
        }
        
        con = null;
        cs = null;
        
        return;
    }
}
