package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains information about an item type group which can be set and viewed. A group is created
 * with at least one item type.
 */
public class ItemTypeGroupDetails implements DimensionsObjectDetails {
    private String name;

    /**
     * The item types (ItemType objects) of the group, in the order they are assigned.
     */
    private List itemTypes = new ArrayList();

    /**
     * Default constructor.
     */
    public ItemTypeGroupDetails() {
    }

    /**
     * Constructs new details object from an item type group. Only the name is copied.
     *
     * @param group
     *            item type group to be used
     */
    public ItemTypeGroupDetails(ItemTypeGroup group) {
        if (group == null) {
            throw new NullPointerException("Error: item type group is null");
        }
        setName(group.getName());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the item types of the group. The list is the details' own, so adding to it adds a
     * type.
     */
    public List getItemTypes() {
        return itemTypes;
    }
}
