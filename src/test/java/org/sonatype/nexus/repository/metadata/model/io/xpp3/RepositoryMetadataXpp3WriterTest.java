/*
 * Tests for RepositoryMetadataXpp3Writer that compare its output with exact expected XML. A fully
 * populated model must come out under the root repository-metadata, with every scalar field in a
 * fixed order, then mirrors, then memberRepositories, and each nesting level indented two more
 * spaces. Another test checks that a model encoding changes both the XML declaration and the bytes
 * written to a stream. A third checks that null strings, zero numbers and empty lists are left out
 * while a negative interval still appears.
 */
package org.sonatype.nexus.repository.metadata.model.io.xpp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.ArrayList;

import org.junit.Test;
import org.sonatype.nexus.repository.metadata.model.RepositoryMemberMetadata;
import org.sonatype.nexus.repository.metadata.model.RepositoryMetadata;
import org.sonatype.nexus.repository.metadata.model.RepositoryMirrorMetadata;

public class RepositoryMetadataXpp3WriterTest
{

    /**
     * The declaration that every expected document starts with when no model encoding is set,
     * ended by \n like every other line.
     */
    private static final String DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

    /**
     * Writes through the Writer overload into a StringWriter, so the result is characters and no
     * byte encoding is involved; the stream overload is tested on its own below.
     */
    private static String write( RepositoryMetadata repositoryMetadata )
        throws Exception
    {
        StringWriter writer = new StringWriter();
        new RepositoryMetadataXpp3Writer().write( writer, repositoryMetadata );
        return writer.toString();
    }

    @Test
    public void writesEveryFieldMirrorAndMemberInOrder()
        throws Exception
    {
        RepositoryMetadata repositoryMetadata = new RepositoryMetadata();
        // The expected text shows these constants as 1.0.0, maven2 and mixed, and POLICY_RELEASE
        // further down as release.
        repositoryMetadata.setVersion( RepositoryMetadata.MODEL_VERSION );
        repositoryMetadata.setUrl( "http://repo.example.org/public" );
        repositoryMetadata.setId( "public" );
        repositoryMetadata.setName( "Public" );
        repositoryMetadata.setLayout( RepositoryMetadata.LAYOUT_MAVEN2 );
        repositoryMetadata.setPolicy( RepositoryMetadata.POLICY_MIXED );
        repositoryMetadata.setLocalUrl( "http://localhost/public" );
        repositoryMetadata.setPublicKey( "KEY" );
        repositoryMetadata.setRepositoryMaintainerEmail( "admin@example.org" );
        // 1234567890123 is beyond the int range, so this checks that lastContentChange is written
        // as a full long; 60 is non-zero, so the interval is written too.
        repositoryMetadata.setLastContentChange( 1234567890123L );
        repositoryMetadata.setContentChangeInterval( 60 );
        repositoryMetadata.setMirrorListSource( "http://repo.example.org/mirrors" );
        RepositoryMirrorMetadata mirror = new RepositoryMirrorMetadata();
        mirror.setId( "mirror1" );
        mirror.setUrl( "http://mirror1.example.org/public" );
        repositoryMetadata.addMirror( mirror );
        RepositoryMemberMetadata member = new RepositoryMemberMetadata();
        member.setId( "releases" );
        member.setName( "Releases" );
        member.setPolicy( RepositoryMetadata.POLICY_RELEASE );
        member.setUrl( "http://repo.example.org/releases" );
        repositoryMetadata.addMemberRepository( member );

        assertEquals( DECLARATION
            + "<repository-metadata>\n"
            + "  <version>1.0.0</version>\n"
            + "  <url>http://repo.example.org/public</url>\n"
            + "  <id>public</id>\n"
            + "  <name>Public</name>\n"
            + "  <layout>maven2</layout>\n"
            + "  <policy>mixed</policy>\n"
            + "  <localUrl>http://localhost/public</localUrl>\n"
            + "  <publicKey>KEY</publicKey>\n"
            + "  <repositoryMaintainerEmail>admin@example.org</repositoryMaintainerEmail>\n"
            + "  <lastContentChange>1234567890123</lastContentChange>\n"
            + "  <contentChangeInterval>60</contentChangeInterval>\n"
            + "  <mirrorListSource>http://repo.example.org/mirrors</mirrorListSource>\n"
            + "  <mirrors>\n"
            + "    <mirror>\n"
            + "      <id>mirror1</id>\n"
            + "      <url>http://mirror1.example.org/public</url>\n"
            + "    </mirror>\n"
            + "  </mirrors>\n"
            + "  <memberRepositories>\n"
            + "    <memberRepository>\n"
            + "      <id>releases</id>\n"
            + "      <name>Releases</name>\n"
            + "      <policy>release</policy>\n"
            + "      <url>http://repo.example.org/releases</url>\n"
            + "    </memberRepository>\n"
            + "  </memberRepositories>\n"
            + "</repository-metadata>\n", write( repositoryMetadata ) );
    }

    @Test
    public void streamIsWrittenInTheModelEncoding()
        throws Exception
    {
        RepositoryMetadata repositoryMetadata = new RepositoryMetadata();
        // With ISO-8859-1 set, the declaration must name that encoding and the e-acute in the name
        // must be one byte; under UTF-8 it would take two bytes, the byte before </name> would not
        // be 0xE9, and the check below would fail.
        repositoryMetadata.setModelEncoding( "ISO-8859-1" );
        repositoryMetadata.setName( "Caf\u00e9" );
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        new RepositoryMetadataXpp3Writer().write( stream, repositoryMetadata );

        byte[] bytes = stream.toByteArray();
        // Decoding with the same one-byte charset keeps each character at the same index as its
        // byte, so a position found in the text can be used directly on the byte array.
        String text = new String( bytes, "ISO-8859-1" );
        assertTrue( text, text.startsWith( "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" ) );
        // ISO-8859-1 has one byte a character, so the e-acute stands as the single byte 0xE9.
        assertEquals( (byte) 0xE9, bytes[text.indexOf( "</name>" ) - 1] );
    }

    @Test
    public void leavesOutNullsZerosAndEmptyListsButWritesANegativeInterval()
        throws Exception
    {
        RepositoryMetadata repositoryMetadata = new RepositoryMetadata();
        // The expected text keeps -1, while a zero interval is dropped elsewhere, so what leaves
        // the element out is the value zero, not its sign.
        repositoryMetadata.setContentChangeInterval( -1 );
        // An explicitly empty mirror list gives no mirrors element at all; the single member,
        // whose fields other than id stay null, still gets the full memberRepositories wrapper
        // with only an id element.
        repositoryMetadata.setMirrors( new ArrayList<RepositoryMirrorMetadata>() );
        RepositoryMemberMetadata member = new RepositoryMemberMetadata();
        member.setId( "releases" );
        repositoryMetadata.addMemberRepository( member );

        assertEquals( DECLARATION
            + "<repository-metadata>\n"
            + "  <contentChangeInterval>-1</contentChangeInterval>\n"
            + "  <memberRepositories>\n"
            + "    <memberRepository>\n"
            + "      <id>releases</id>\n"
            + "    </memberRepository>\n"
            + "  </memberRepositories>\n"
            + "</repository-metadata>\n", write( repositoryMetadata ) );
    }

}
