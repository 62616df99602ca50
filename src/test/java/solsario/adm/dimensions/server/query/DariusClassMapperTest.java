/*
 * Checks that mapClassToConstant resolves a fully qualified and a bare class name alike, and gives
 * -1 both for a class it does not map and for null.
 */
package solsario.adm.dimensions.server.query;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DariusClassMapperTest
{
    @Test
    void mapsTheSimpleNameUpperCased()
    {
        assertEquals(0x40L, DariusClassMapper.mapClassToConstant("solsario.adm.dimensions.objects.WorkSet"));
        assertEquals(0x8L, DariusClassMapper.mapClassToConstant("ChangeDocument"));
    }

    @Test
    void unknownOrNullGivesMinusOne()
    {
        assertEquals(-1L, DariusClassMapper.mapClassToConstant("solsario.adm.dimensions.objects.ItemFile"));
        assertEquals(-1L, DariusClassMapper.mapClassToConstant(null));
    }
}
