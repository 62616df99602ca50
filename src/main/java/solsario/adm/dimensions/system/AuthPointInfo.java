package solsario.adm.dimensions.system;

/**
 * Data that answers an authentication point: the server's request for the user to prove
 * identity again before a command on sensitive data runs.
 */
public interface AuthPointInfo {
}
