package solsario.adm.dimensions.objects.core;

/**
 * An object id that can carry a second id (its twin) naming the same object
 * another way, for example a UID id carrying the specification of the object.
 */
public interface AdmTwin
{
    void setTwin(Object twin);

    Object getTwin();
}
