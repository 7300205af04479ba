/*
 * Unit tests for the list handling of OrderedRepositoryMirrorsMetadata. Removing a mirror from the
 * middle must keep the others in insertion order. Setting the list to null must still give back an
 * empty list. Removing an instance that was never added must leave the list as it was.
 */
package org.sonatype.nexus.repository.metadata.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class OrderedRepositoryMirrorsMetadataTest
{

    @Test
    public void removesAMirrorAndKeepsTheOrderOfTheRest()
    {
        OrderedRepositoryMirrorsMetadata metadata = new OrderedRepositoryMirrorsMetadata();
        OrderedMirrorMetadata first = new OrderedMirrorMetadata();
        OrderedMirrorMetadata second = new OrderedMirrorMetadata();
        OrderedMirrorMetadata third = new OrderedMirrorMetadata();
        metadata.addMirror( first );
        metadata.addMirror( second );
        metadata.addMirror( third );
        metadata.removeMirror( second );
        assertEquals( Arrays.asList( first, third ), metadata.getMirrors() );
    }

    @Test
    public void mirrorsAreNeverNullAndRemovingAnAbsentMirrorChangesNothing()
    {
        OrderedRepositoryMirrorsMetadata metadata = new OrderedRepositoryMirrorsMetadata();
        metadata.setMirrors( null );
        assertTrue( metadata.getMirrors().isEmpty() );

        OrderedMirrorMetadata mirror = new OrderedMirrorMetadata();
        metadata.addMirror( mirror );
        // A fresh instance with the same unset fields as the mirror that was added; the test
        // expects it not to match, so two blank mirrors are not treated as the same entry.
        metadata.removeMirror( new OrderedMirrorMetadata() );
        assertEquals( Arrays.asList( mirror ), metadata.getMirrors() );
    }

}
