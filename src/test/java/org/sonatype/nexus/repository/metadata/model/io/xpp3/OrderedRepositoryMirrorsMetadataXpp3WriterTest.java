/*
 * Tests for OrderedRepositoryMirrorsMetadataXpp3Writer that compare its XML output character for
 * character. The expected text has the root repository-mirror-list-metadata, two-space indentation
 * and \n line ends. The fields come in a fixed order, followed by each mirror in list order. One
 * test writes to a byte stream and decodes it as UTF-8. The other writes an empty model to a
 * Writer and expects only the declaration and a self-closing root.
 */
package org.sonatype.nexus.repository.metadata.model.io.xpp3;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;

import org.junit.Test;
import org.sonatype.nexus.repository.metadata.model.OrderedMirrorMetadata;
import org.sonatype.nexus.repository.metadata.model.OrderedRepositoryMirrorsMetadata;

public class OrderedRepositoryMirrorsMetadataXpp3WriterTest
{

    private static OrderedMirrorMetadata mirror( String id, String url )
    {
        OrderedMirrorMetadata orderedMirrorMetadata = new OrderedMirrorMetadata();
        orderedMirrorMetadata.setId( id );
        orderedMirrorMetadata.setUrl( url );
        return orderedMirrorMetadata;
    }

    @Test
    public void writesEveryFieldAndTheMirrorsInOrderToAStream()
        throws Exception
    {
        OrderedRepositoryMirrorsMetadata metadata = new OrderedRepositoryMirrorsMetadata();
        metadata.setVersion( OrderedRepositoryMirrorsMetadata.MODEL_VERSION );
        metadata.setStrategy( OrderedRepositoryMirrorsMetadata.STRATEGY_CLIENT_MANUAL );
        metadata.setRequestIp( "localhost" );
        // 1234567890123 is above the int maximum of 2147483647, so the expected text checks that
        // the timestamp is written out as a full long.
        metadata.setRequestTimestamp( 1234567890123L );
        metadata.addMirror( mirror( "second", "http://b.example.org" ) );
        // Added after "second" and with a null url: the expected XML keeps insertion order rather
        // than id order, and this mirror gets no url element.
        metadata.addMirror( mirror( "first", null ) );
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        new OrderedRepositoryMirrorsMetadataXpp3Writer().write( stream, metadata );

        assertEquals( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<repository-mirror-list-metadata>\n"
            + "  <version>1.0.0</version>\n"
            + "  <strategy>clientManual</strategy>\n"
            + "  <requestIp>localhost</requestIp>\n"
            + "  <requestTimestamp>1234567890123</requestTimestamp>\n"
            + "  <mirrors>\n"
            + "    <mirror>\n"
            + "      <id>second</id>\n"
            + "      <url>http://b.example.org</url>\n"
            + "    </mirror>\n"
            + "    <mirror>\n"
            + "      <id>first</id>\n"
            + "    </mirror>\n"
            + "  </mirrors>\n"
            + "</repository-mirror-list-metadata>\n", stream.toString( "UTF-8" ) );
    }

    @Test
    public void leavesOutNullsAZeroTimestampAndAnEmptyList()
        throws Exception
    {
        StringWriter writer = new StringWriter();
        new OrderedRepositoryMirrorsMetadataXpp3Writer().write( writer, new OrderedRepositoryMirrorsMetadata() );

        assertEquals( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<repository-mirror-list-metadata />\n", writer.toString() );
    }

}
