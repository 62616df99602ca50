/*
 * RunCmd.validateAllAttrs throws AttrException when "-CmdArguments.command" is unset or holds an
 * Integer, and accepts it when it holds a string.
 */
package solsario.adm.dimensions.cmds;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import solsario.adm.dimensions.cmds.server.RunCmd;
import solsario.adm.framework.AttrException;

class AdmCmdTest {

    @Test
    void missingRequiredArgumentRejected() throws Exception {
        assertThrows(AttrException.class, () -> new RunCmd().validateAllAttrs());
    }

    @Test
    void wrongDeclaredTypeRejected() throws Exception {
        RunCmd cmd = new RunCmd();
        // An Integer is stored where a string value is accepted.
        cmd.setAttrValue("-CmdArguments.command", Integer.valueOf(1));
        assertThrows(AttrException.class, cmd::validateAllAttrs);
    }

    @Test
    void validArgumentsAccepted() throws Exception {
        RunCmd cmd = new RunCmd();
        cmd.setAttrValue("-CmdArguments.command", "UI /HELP");
        cmd.validateAllAttrs();
    }
}
