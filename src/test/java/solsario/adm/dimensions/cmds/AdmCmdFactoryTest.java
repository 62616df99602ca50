/*
 * AdmCmdFactory.getCmd resolves an alias to a command object. An unknown alias throws
 * AdmObjectException whose message names the alias. When an object class is also given, one alias
 * can resolve to different command classes.
 */
package solsario.adm.dimensions.cmds;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import solsario.adm.dimensions.cmds.withattrs.UpdateAttrsLifecycleCmd;
import solsario.adm.dimensions.cmds.withattrs.UpdateAttrsRequestProviderCmd;
import solsario.adm.dimensions.objects.LifeCycle;
import solsario.adm.dimensions.objects.RequestProvider;
import solsario.adm.exception.AdmObjectException;

class AdmCmdFactoryTest {

    private final AdmCmdFactory factory = new AdmCmdFactory();

    @Test
    void unknownAliasFailsNamingIt() {
        AdmObjectException e = assertThrows(AdmObjectException.class, () -> factory.getCmd("No.Such.Alias"));
        assertTrue(e.getMessage().contains("No.Such.Alias"), e.getMessage());
    }

    @Test
    void sameAliasResolvedByObjectClass() throws Exception {
        // "WithAttrs.Update" yields the lifecycle command for LifeCycle and the request-provider
        // command for RequestProvider.
        assertInstanceOf(UpdateAttrsLifecycleCmd.class, factory.getCmd("WithAttrs.Update", LifeCycle.class));
        assertInstanceOf(UpdateAttrsRequestProviderCmd.class, factory.getCmd("WithAttrs.Update", RequestProvider.class));
    }
}
