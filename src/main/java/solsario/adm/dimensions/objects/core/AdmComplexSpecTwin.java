package solsario.adm.dimensions.objects.core;

/**
 * This class represents a complex specification twin.
 */
public class  AdmComplexSpecTwin extends AdmComplexSpec implements AdmTwin
{
    /**
     * Default constructor.
     * It enables to create empty object that does not contain object names,
     * object type and scope. It is conveniently needed for subclasses.
     */
    public AdmComplexSpecTwin() { super(); }

    /**
     * It sets object type, list of the object names and global scope.
     */
    public AdmComplexSpecTwin (java.util.List specComponents, Class objType)
    {
        super (specComponents, objType);
    }

    /**
     * It sets object type, list of the object names and specified scope name.
     * @param specComponents A list containing the components of the object specification.
     * @param objType       An object type of the object.
     * @param scope         A name of the scope to which the object specification belongs.
     */
    public AdmComplexSpecTwin (java.util.List specComponents, Class objType, AdmBaseId scope)
    {
        super (specComponents, objType, scope);
    }

    /**
     * It sets object type, list of the object names and specified scope names.
     * @param specComponents A list containing the components of the object specification.
     * @param objType        An object type of the object.
     * @param scopeObjects   A list containing the object names of the scope
     *                          to which object specification belongs.
     */
    public AdmComplexSpecTwin (java.util.List specComponents, Class objType, java.util.List scopeObjects)
    {
        super (specComponents, objType, scopeObjects);
    }

    /**
     * Creates a copy of itself.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The copy gets this object's spec components, type and scope object list. The twin is not
        // passed on, so a clone always starts with a null twin.
        AdmComplexSpecTwin clone = new AdmComplexSpecTwin(this.getSpecComponents(),
                                                          this.getObjType(),
                                                          this.getScopeObjects());
        // The scope is set after construction so the clone carries this object's scope as well as
        // its scope object list.
        clone.setScope(this.getScope());
        return (clone);
    }

    //  - Interface AdmTwin

    private Object _twin = null;

    /**
     * The twin is stored as given, with no check. Passing null clears it.
     */
    public void setTwin(Object twin) { _twin = twin; }
    public Object getTwin() { return (_twin); }
}
