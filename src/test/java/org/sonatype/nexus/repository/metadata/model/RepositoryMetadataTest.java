/*
 * Unit tests for the two lists in RepositoryMetadata, mirrors and member repositories. One test
 * removes a mirror and then round-trips the object through Java serialization in memory. It checks
 * that both lists survive with their ids, which needs the metadata and its element types to be
 * serializable. The other test checks that null lists read back as empty and that removing a
 * look-alike element leaves each list unchanged.
 */
package org.sonatype.nexus.repository.metadata.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class RepositoryMetadataTest
{

    /**
     * Builds a mirror with only its id set and the url left null.
     */
    private static RepositoryMirrorMetadata mirror( String id )
    {
        RepositoryMirrorMetadata repositoryMirrorMetadata = new RepositoryMirrorMetadata();
        repositoryMirrorMetadata.setId( id );
        return repositoryMirrorMetadata;
    }

    @Test
    public void removesAMirrorAndKeepsTheListsThroughJavaSerialization()
        throws Exception
    {
        RepositoryMetadata repositoryMetadata = new RepositoryMetadata();
        RepositoryMirrorMetadata first = mirror( "first" );
        RepositoryMirrorMetadata second = mirror( "second" );
        repositoryMetadata.addMirror( first );
        repositoryMetadata.addMirror( second );
        RepositoryMemberMetadata member = new RepositoryMemberMetadata();
        member.setId( "releases" );
        repositoryMetadata.addMemberRepository( member );
        // Removes the first of two mirrors, so the list checked next holds just "second"; the
        // member list is left alone and is checked again after deserialization.
        repositoryMetadata.removeMirror( first );
        assertEquals( Arrays.asList( second ), repositoryMetadata.getMirrors() );

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the object stream, which flushes its buffered bytes into the
        // byte array before toByteArray reads them; reading the array while the stream is still
        // open could give a cut-off stream that fails to read back.
        try ( ObjectOutputStream out = new ObjectOutputStream( bytes ) )
        {
            out.writeObject( repositoryMetadata );
        }
        RepositoryMetadata copy;
        try ( ObjectInputStream in = new ObjectInputStream( new ByteArrayInputStream( bytes.toByteArray() ) ) )
        {
            copy = (RepositoryMetadata) in.readObject();
        }
        assertEquals( 1, copy.getMirrors().size() );
        assertEquals( "second", copy.getMirrors().get( 0 ).getId() );
        assertEquals( 1, copy.getMemberRepositories().size() );
        assertEquals( "releases", copy.getMemberRepositories().get( 0 ).getId() );
    }

    @Test
    public void listsAreNeverNullAndRemovingAnAbsentElementChangesNothing()
    {
        RepositoryMetadata repositoryMetadata = new RepositoryMetadata();
        repositoryMetadata.setMirrors( null );
        repositoryMetadata.setMemberRepositories( null );
        assertTrue( repositoryMetadata.getMirrors().isEmpty() );
        assertTrue( repositoryMetadata.getMemberRepositories().isEmpty() );

        RepositoryMirrorMetadata mirror = mirror( "first" );
        RepositoryMemberMetadata member = new RepositoryMemberMetadata();
        repositoryMetadata.addMirror( mirror );
        repositoryMetadata.addMemberRepository( member );
        // A new mirror with the same id "first" as the one already added; the test expects it not
        // to be removed, so matching does not go by id alone.
        repositoryMetadata.removeMirror( mirror( "first" ) );
        repositoryMetadata.removeMemberRepository( new RepositoryMemberMetadata() );
        assertEquals( Arrays.asList( mirror ), repositoryMetadata.getMirrors() );
        assertEquals( Arrays.asList( member ), repositoryMetadata.getMemberRepositories() );
    }

}
