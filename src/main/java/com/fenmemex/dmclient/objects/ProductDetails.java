package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import solsario.adm.dimensions.util.StringUtils;

/**
 * Contains information about a Dimensions product which can be set and viewed.
 * Use the {@link com.fenmemex.dmclient.objects.Product#getDetails()} method to
 * obtain the details of an existing product and set any additional values. Use
 * this object when you are performing the following operations on a Dimensions
 * Project: - add a new product - get the details of an existing product - save
 * any changes made to a product's details
 */
public class ProductDetails implements DimensionsObjectDetails {
    /*
     * Attributes
     */
    private String name;

    private String description;

    /**
     * Default kept when the no-argument constructor is used. setVariant replaces it only with a
     * non-blank, upper-cased value, so it never goes back to null.
     */
    private String variant = "AAAA";

    /**
     * Default kept until setPcs is called. Like variant, it can only be replaced by a non-blank,
     * upper-cased value.
     */
    private String pcs = "1";

    /**
     * Stays null until setProductManager is called. Neither the no-argument constructor nor the
     * Product constructor sets it.
     */
    private String productManager;

    private String changeManager;

    private String partsController;

    private Product basedOn;

    private boolean copyIPDs = false;

    private boolean copyStructure = false;

    /**
     * Maps an attribute name to either a single String or a List of Strings. It is created lazily
     * by getAttrMap, so read it through that method and not through this field.
     */
    private HashMap productAttrs;

    private String sdaApplicationName;

    private String sdaProcessName;

    /**
     * Default constructor.
     * In order to create a product, you must provide at least the product name,
     * description and product manager.
     */
    public ProductDetails() {
    }

    /**
     * Constructor.
     *
     * @param name         name of the new product
     * @param variant      variant code
     * @param pcs          PCS code
     * @param description  description of the product
     * @param productManager  product manager
     */
    public ProductDetails(String name, String variant, String pcs,
                          String description, String productManager) {
        // Each setter validates its own value. A null or blank name, variant, pcs or
        // productManager throws NullPointerException; description may be null. Name is checked
        // first, so its error is the one reported when several values are bad.
        setName(name);
        setVariant(variant);
        setPcs(pcs);
        setDescription(description);
        setProductManager(productManager);
    }

    /**
     * Constructs new details object from a product.
     *
     * @param product
     *            product to be used
     */
    public ProductDetails(Product product) {
        // Fails at once with a clear message, before any getter is called on a null product.
        if (product == null) {
            throw new NullPointerException("Error: product is null");
        }
        // Only name, description, variant and pcs are copied. Managers, base product, copy flags
        // and attributes keep their defaults, so productManager is still null afterwards. A
        // product returning a blank name, variant or pcs makes the matching setter throw.
        setName(product.getName());
        setDescription(product.getDescription());
        setVariant(product.getVariant());
        setPcs(product.getPcs());
    }

    //------------------------------------------------------------------

    /**
     * Returns the product name.
     *
     * @return product name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the product name.
     *
     * @param name
     *            product name, cannot be null
     */
    public void setName(String name) {
        // Trimming before the empty check means a name of only spaces is rejected. The stored name
        // is upper-cased: " demo " becomes "DEMO".
        if (name != null) {
            name = name.trim();
        }
        if (name == null || name.length() == 0) {
            throw new NullPointerException("Error: name must be specified");
        }
        this.name = name.toUpperCase();
    }

    //------------------------------------------------------------------

    /**
     * Returns the product description.
     *
     * @return product description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets the product description.
     *
     * @param description
     *            product description, can be null
     */
    public void setDescription(String description) {
        // Trimmed but not upper-cased, and a blank description becomes "" rather than null.
        if (description != null) {
            description = description.trim();
        }
        this.description = description;
    }

    /**
     * Returns the SDA application name.
     *
     * @return application name
     */
    public String getSdaApplicationName() {
        return this.sdaApplicationName;
    }

    /**
     * Sets the SDA application name.
     *
     * @param sdaApplicationName
     *            application name, can be null
     */
    public void setSdaApplicationName(String sdaApplicationName) {
        // Stored exactly as given, with no trim, no case change and no null check.
        this.sdaApplicationName = sdaApplicationName;
    }

    /**
     * Returns the SDA process name.
     *
     * @return process name
     */
    public String getSdaProcessName() {
        return this.sdaProcessName;
    }

    /**
     * Sets the SDA process name.
     *
     * @param sdaProcessName
     *            process name, can be null
     */
    public void setSdaProcessName(String sdaProcessName) {
        this.sdaProcessName = sdaProcessName;
    }

    //------------------------------------------------------------------

    /**
     * Returns product to base this one on.
     *
     * @return base product
     */
    public Product getBasedOn() {
        return this.basedOn;
    }

    //------------------------------------------------------------------

    /**
     * Returns copy IPDs flag.
     *
     * @return true to copy IPDs (Internal product dependencies)
     */
    public boolean getCopyIPDs() {
        return this.copyIPDs;
    }

    //------------------------------------------------------------------

    /**
     * Returns copy structure flag
     *
     * @return true to copy product structure.
     */
    public boolean getCopyStructure() {
        return this.copyStructure;
    }

    //------------------------------------------------------------------

    /**
     * Returns the product PCS code.
     *
     * @return PCS code
     */
    public String getPcs() {
        return this.pcs;
    }

    //------------------------------------------------------------------

    /**
     * Returns product manager.
     *
     * @return product manager
     */
    public String getProductManager() {
        return this.productManager;
    }

    //------------------------------------------------------------------

    /**
     * Returns change manager.
     *
     * @return change manager
     */
    public String getChangeManager() {
        return this.changeManager;
    }

    //------------------------------------------------------------------

    /**
     * Returns parts controller.
     *
     * @return parts contoller
     */
    public String getPartsController() {
        return this.partsController;
    }

    //------------------------------------------------------------------

    /**
     * Returns variant code.
     *
     * @return variant code
     */
    public String getVariant() {
        return this.variant;
    }

    //------------------------------------------------------------------

    /**
     * Sets product to base this one on.
     * If set, Dimensions will copy the properties of the specified product
     * into the new product. If the copyIPDs flag is set, it will also take
     * copies of the IPDs linked to the source product and link them to the
     * target product. If the copyStructure flag is set, it will copy the
     * full structure of the source product.
     * @param basedOn
     *            new product to base this one on
     */
    public void setBasedOn(Product basedOn) {
        this.basedOn = basedOn;
    }

    //------------------------------------------------------------------

    /**
     * Sets copy IPDs flag.
     * If flag is set, Dimensions will copy the IPDs linked to the source
     * product defined in setBasedOn() and link them to the target product.
     *
     * @param copyIPDs
     *            copy IPDs linked to base product if product has been based on
     *            another product
     */
    public void setCopyIPDs(boolean copyIPDs) {
        this.copyIPDs = copyIPDs;
    }

    //------------------------------------------------------------------

    /**
     * Sets copy structure flag.
     * If flag is set, Dimensions will copy the full structure of the source
     * product defined in setBasedOn().
     *
     * @param copyStructure
     *            copy structure of base product if product has been based on
     *            another product
     */
    public void setCopyStructure(boolean copyStructure) {
        this.copyStructure = copyStructure;
    }

    //------------------------------------------------------------------

    /**
     * Sets the PCS code.
     *
     * @param pcs
     *            PCS code
     */
    public void setPcs(String pcs) {
        if (pcs != null) {
            // Normalized before the empty check, so " 1a " is stored as "1A" and "   " is
            // rejected.
            pcs = pcs.trim().toUpperCase();
        }
        if (pcs == null || pcs.length() == 0) {
            throw new NullPointerException("Error: pcs is null.");
        }
        this.pcs = pcs;
    }

    //------------------------------------------------------------------

    /**
     * Sets product manager.
     * This sets the product manager for a new product.
     *
     * @param productManager
     *            product manager, cannot be null
     */
    public void setProductManager(String productManager) {
        if (productManager != null) {
            // Same normalization as the other codes: " jsmith " is stored as "JSMITH". A blank or
            // null value throws.
            productManager = productManager.trim().toUpperCase();
        }
        if (productManager == null || productManager.length() == 0) {
            throw new NullPointerException("Error: productManager is null.");
        }
        this.productManager = productManager;
    }

    //------------------------------------------------------------------

    /**
     * Sets change manager.
     *
     * @param changeManager
     *            new change manager, cannot be null
     */
    public void setChangeManager(String changeManager) {
        if (changeManager != null) {
            changeManager = changeManager.trim().toUpperCase();
        }
        if (changeManager == null || changeManager.length() == 0) {
            throw new NullPointerException("Error: changeManager is null.");
        }
        this.changeManager = changeManager;
    }

    //------------------------------------------------------------------

    /**
     * Sets the parts controller.
     *
     * @param partsController
     *            name of new parts controller, cannot be null
     */
    public void setPartsController(String partsController) {
        if (partsController != null) {
            partsController = partsController.trim().toUpperCase();
        }
        if (partsController == null || partsController.length() == 0) {
            throw new NullPointerException("Error: partsController" + "is null.");
        }
        this.partsController = partsController;
    }

    //------------------------------------------------------------------

    /**
     * Sets the variant code.
     *
     * @param variant
     *            new variant code, cannot be null
     */
    public void setVariant(String variant) {
        if (variant != null) {
            variant = variant.trim().toUpperCase();
        }
        if (variant == null || variant.length() == 0) {
            throw new NullPointerException("Error: variant is null.");
        }
        this.variant = variant;
    }

    /**
     * Sets an additional product attribute (not on a save).
     *
     * @param attrName an SDM product attribute name
     * @param value the attribute's value
     */
    public void addAttribute(String attrName, String value) {
        // Limit the attribute name to the maximum attribute name size
        attrName = StringUtils.adjustValue(attrName, 25);

        // The check runs after the name is adjusted, so the key stored is the adjusted name.
        // deleteAttribute applies the same adjustment, so both methods use matching keys.
        if (attrName == null || attrName.length() == 0) {
            throw new IllegalArgumentException("Error: attributeName must be specified");
        }
        // An empty value is rejected, so this method never puts an empty string into the map.
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("Error: attributeValue must be specified");
        }

        // Repeated adds for one name accumulate. The first stores a String, the second turns it
        // into a List of both, and later ones append. For example, adding "a" then "b" under "X"
        // leaves ["a", "b"].
        Object currentAttributeValue = getAttrMap().get(attrName);
        if (currentAttributeValue == null) {
            // There is not a current value
            // Set the new attribute.
            getAttrMap().put(attrName, value);
        } else if (currentAttributeValue instanceof String) {
            // Replacing a single value by a list of values
            List values = new ArrayList();
            // The earlier value goes first, so the list keeps the order in which values were
            // added.
            values.add(currentAttributeValue);
            values.add(value);
            getAttrMap().put(attrName, values);
        } else {
            // Must be a multi-valued attribute
            ((List) currentAttributeValue).add(value);
        }
    }

    /**
     * Deletes an attribute from the product attributes being stored.
     *
     * @param attrName the attribute name.
     */
    public void deleteAttribute(String attrName) {
        // Limit the attribute name to the maximum attribute name size
        attrName = StringUtils.adjustValue(attrName, 25);

        if (attrName == null || attrName.length() == 0) {
            throw new IllegalArgumentException("Error: attributeName must be specified");
        }

        // Removes every value for the name at once, whether it is a single String or a List. An
        // absent name leaves the map unchanged.
        getAttrMap().remove(attrName);
    }

    /**
     * Returns the map of product attributes.
     *
     * @return Map of product attribute name keys
     */
    public HashMap getAttrMap() {
        // Created on first use. The live internal map is returned, so changes made by callers
        // change this object's attributes.
        if (productAttrs == null) {
            productAttrs = new HashMap();
        }
        return productAttrs;
    }

} // end class ProductDetails
