/*
 * A Robolectric test of QRCodeManager.parser on each code form it accepts, which are the URL form
 * with and without t "1", JSON, a bare bike code and a card link. It then feeds a list of bad
 * codes that must each end in an exception. It checks the data items, t, c and cardId fields of
 * the QRCode that comes back.
 */
package com.zensaren.widget.qrcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The QR forms QRCodeManager.parser accepts, in its order, and the codes it turns away. The check
 * values k are CRC-16/MODBUS of the query before the last '&', low byte first.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeManagerTest {

    @Test
    public void parsesEachFormAndRejectsBadCodes() throws Exception {
        // URL form: r gives the hex lengths of the items of q.
        QRCode url = QRCodeManager.parser("http://bike.example/?q=12345ABCDEFGHIJKL&r=5C&t=2&c=1009&k=CA75");
        // r "5C" splits q into 5 and then 0xC = 12 characters: "12345" and "ABCDEFGHIJKL".
        assertEquals(Arrays.asList("12345", "ABCDEFGHIJKL"), url.data);
        assertEquals("1009", url.c);
        // t "1": the third item is a fixed 12 characters and the last one read.
        QRCode pier = QRCodeManager.parser("http://bike.example/?q=AB1234567890ABCDEF&r=228&t=1&c=1001&k=6A02");
        // r "228" gives 2 and 2, then the third item is 12 characters, not 8: "34567890ABCD". The
        // trailing "EF" of q is not read.
        assertEquals(Arrays.asList("AB", "12", "34567890ABCD"), pier.data);

        // JSON form: t is the first character of the first item.
        QRCode json = QRCodeManager.parser("{\"K\":\"k1\",\"SG\":{\"C\":\"1010\",\"P\":[\"2000000001\"]}}");
        // The first item "2000000001" starts with '2', so t is "2", and c comes from SG.C.
        assertEquals("2", json.t);
        assertEquals("1010", json.c);
        assertEquals(Arrays.asList("2000000001"), json.data);

        // A bare 13-character code is a bike code.
        QRCode bare = QRCodeManager.parser("1234567890123");
        assertEquals(Arrays.asList("1234567890123"), bare.data);
        assertEquals(String.valueOf(QRCodeType.BIKE), bare.t);
        // A bare code has no c field, so c is empty rather than null.
        assertEquals("", bare.c);

        // A card link carries only the card id.
        QRCode card = QRCodeManager.parser("http://bikes.example?q=12345");
        assertEquals("12345", card.cardId);
        // A link with only q and no r is read as a card, so data stays null.
        assertNull(card.data);

        // A wrong check value, a wrong lower case check value, and text of no form are refused.
        for (String bad : new String[]{
                "http://bike.example/?q=12345ABCDEFGHIJKL&r=5C&t=2&c=1009&k=CA76",
                "http://bike.example/?q=12345ABCDEFGHIJKL&r=5C&t=2&c=1009&k=ca75",
                "12345"}) {
            // Any exception counts as a refusal. fail throws an AssertionError, which is not an
            // Exception, so a code that parses still fails the test.
            try {
                QRCodeManager.parser(bad);
                fail(bad);
            } catch (Exception expected) {
            }
        }
    }
}
