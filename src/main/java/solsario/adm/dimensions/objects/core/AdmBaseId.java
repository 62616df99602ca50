package solsario.adm.dimensions.objects.core;

/**
 * Identifies an ADM object, either by its UID ({@link AdmUid}) or by its
 * specification ({@link AdmSpec}, {@link AdmComplexSpec}), together with the
 * class of the object and an optional scope.
 * Implementations define equals and hashCode, so ids can be compared and used
 * as map keys.
 */
public interface AdmBaseId extends Cloneable
{
    /**
     * Creates a copy of this id.
     */
    Object clone() throws CloneNotSupportedException;

    /**
     * @return the class of the object this id identifies.
     */
    Class getObjType();

    /**
     * @return the id of the object in which this id is scoped, or null if global.
     */
    AdmBaseId getScope();
}
