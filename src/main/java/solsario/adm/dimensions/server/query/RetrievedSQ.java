package solsario.adm.dimensions.server.query;

public class RetrievedSQ {
    public RetrievedSQ() {
    }
    public RetrievedSQ(java.util.List p0, java.util.List p1) {
    }
}
