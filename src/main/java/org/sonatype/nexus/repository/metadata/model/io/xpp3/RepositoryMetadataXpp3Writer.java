/*
 * Turns a RepositoryMetadata into indented XML under a repository-metadata root element. The two
 * public write methods differ only in where the output goes. Each builds its own serializer, opens
 * the document with the model's encoding and calls writeRepositoryMetadata. That method writes the
 * scalar fields in a fixed order and then passes each mirror to writeRepositoryMirrorMetadata and
 * each group member to writeRepositoryMemberMetadata. Null strings, zero numbers and empty lists
 * are left out, so the output holds only what was set.
 */
package org.sonatype.nexus.repository.metadata.model.io.xpp3;

import java.util.Iterator;

import org.codehaus.plexus.util.xml.pull.MXSerializer;
import org.codehaus.plexus.util.xml.pull.XmlSerializer;
import org.sonatype.nexus.repository.metadata.model.RepositoryMemberMetadata;
import org.sonatype.nexus.repository.metadata.model.RepositoryMetadata;
import org.sonatype.nexus.repository.metadata.model.RepositoryMirrorMetadata;

public class RepositoryMetadataXpp3Writer
{

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field NAMESPACE.
     */
    private static final String NAMESPACE = null;

    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method write.
     *
     * @param writer
     * @param repositoryMetadata
     * @throws java.io.IOException
     */
    public void write( java.io.Writer writer, RepositoryMetadata repositoryMetadata )
        throws java.io.IOException
    {
        XmlSerializer serializer = new MXSerializer();
        serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", "  ");
        serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-line-separator", "\n");
        // Here the caller's Writer chooses the charset; modelEncoding is only named in the
        // declaration and is not applied to the characters.
        serializer.setOutput( writer );
        // The null standalone argument keeps the standalone attribute out of the XML declaration.
        serializer.startDocument( repositoryMetadata.getModelEncoding(), null );
        writeRepositoryMetadata( repositoryMetadata, "repository-metadata", serializer );
        // Ends the document without closing the Writer or stream, which remain the caller's to
        // close.
        serializer.endDocument();
    } //-- void write( java.io.Writer, RepositoryMetadata )

    /**
     * Method write.
     *
     * @param stream
     * @param repositoryMetadata
     * @throws java.io.IOException
     */
    public void write( java.io.OutputStream stream, RepositoryMetadata repositoryMetadata )
        throws java.io.IOException
    {
        XmlSerializer serializer = new MXSerializer();
        serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", "  ");
        serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-line-separator", "\n");
        // For byte output, modelEncoding both encodes the bytes and is named in the declaration,
        // so with the default UTF-8 the two match.
        serializer.setOutput( stream, repositoryMetadata.getModelEncoding() );
        serializer.startDocument( repositoryMetadata.getModelEncoding(), null );
        writeRepositoryMetadata( repositoryMetadata, "repository-metadata", serializer );
        serializer.endDocument();
    } //-- void write( java.io.OutputStream, RepositoryMetadata )

    /**
     * Method writeRepositoryMemberMetadata.
     *
     * @param repositoryMemberMetadata
     * @param tagName
     * @param serializer
     * @throws java.io.IOException
     */
    private void writeRepositoryMemberMetadata( RepositoryMemberMetadata repositoryMemberMetadata, String tagName, XmlSerializer serializer )
        throws java.io.IOException
    {
        // The element name comes from the caller; writeRepositoryMetadata passes memberRepository.
        serializer.startTag( NAMESPACE, tagName );

        // id, name, policy and url are each optional and written in that order, so a member with
        // none of them set becomes an empty element.
        if ( repositoryMemberMetadata.getId() != null )
        {
            serializer.startTag( NAMESPACE, "id" ).text( repositoryMemberMetadata.getId() ).endTag( NAMESPACE, "id" );
        }

        if ( repositoryMemberMetadata.getName() != null )
        {
            serializer.startTag( NAMESPACE, "name" ).text( repositoryMemberMetadata.getName() ).endTag( NAMESPACE, "name" );
        }

        if ( repositoryMemberMetadata.getPolicy() != null )
        {
            serializer.startTag( NAMESPACE, "policy" ).text( repositoryMemberMetadata.getPolicy() ).endTag( NAMESPACE, "policy" );
        }

        if ( repositoryMemberMetadata.getUrl() != null )
        {
            serializer.startTag( NAMESPACE, "url" ).text( repositoryMemberMetadata.getUrl() ).endTag( NAMESPACE, "url" );
        }

        serializer.endTag( NAMESPACE, tagName );
    } //-- void writeRepositoryMemberMetadata( RepositoryMemberMetadata, String, XmlSerializer )

    /**
     * Method writeRepositoryMetadata.
     *
     * @param repositoryMetadata
     * @param tagName
     * @param serializer
     * @throws java.io.IOException
     */
    private void writeRepositoryMetadata( RepositoryMetadata repositoryMetadata, String tagName, XmlSerializer serializer )
        throws java.io.IOException
    {
        // The checks below fix the child order: version, url, id, name, layout, policy, localUrl,
        // publicKey, repositoryMaintainerEmail, lastContentChange, contentChangeInterval,
        // mirrorListSource, then the mirrors and memberRepositories lists.
        serializer.startTag( NAMESPACE, tagName );

        if ( repositoryMetadata.getVersion() != null )
        {
            serializer.startTag( NAMESPACE, "version" ).text( repositoryMetadata.getVersion() ).endTag( NAMESPACE, "version" );
        }

        if ( repositoryMetadata.getUrl() != null )
        {
            serializer.startTag( NAMESPACE, "url" ).text( repositoryMetadata.getUrl() ).endTag( NAMESPACE, "url" );
        }

        if ( repositoryMetadata.getId() != null )
        {
            serializer.startTag( NAMESPACE, "id" ).text( repositoryMetadata.getId() ).endTag( NAMESPACE, "id" );
        }

        if ( repositoryMetadata.getName() != null )
        {
            serializer.startTag( NAMESPACE, "name" ).text( repositoryMetadata.getName() ).endTag( NAMESPACE, "name" );
        }

        if ( repositoryMetadata.getLayout() != null )
        {
            serializer.startTag( NAMESPACE, "layout" ).text( repositoryMetadata.getLayout() ).endTag( NAMESPACE, "layout" );
        }

        if ( repositoryMetadata.getPolicy() != null )
        {
            serializer.startTag( NAMESPACE, "policy" ).text( repositoryMetadata.getPolicy() ).endTag( NAMESPACE, "policy" );
        }

        if ( repositoryMetadata.getLocalUrl() != null )
        {
            serializer.startTag( NAMESPACE, "localUrl" ).text( repositoryMetadata.getLocalUrl() ).endTag( NAMESPACE, "localUrl" );
        }

        // Each string field is written as element text when non-null; an empty string is not null
        // and so still yields an element with no text.
        if ( repositoryMetadata.getPublicKey() != null )
        {
            serializer.startTag( NAMESPACE, "publicKey" ).text( repositoryMetadata.getPublicKey() ).endTag( NAMESPACE, "publicKey" );
        }

        if ( repositoryMetadata.getRepositoryMaintainerEmail() != null )
        {
            serializer.startTag( NAMESPACE, "repositoryMaintainerEmail" ).text( repositoryMetadata.getRepositoryMaintainerEmail() ).endTag( NAMESPACE, "repositoryMaintainerEmail" );
        }

        // The default 0 is taken as unset: a value of 42 is written as
        // <lastContentChange>42</lastContentChange>, while 0 writes nothing.
        if ( repositoryMetadata.getLastContentChange() != 0L )
        {
                serializer.startTag( NAMESPACE, "lastContentChange" ).text( String.valueOf( repositoryMetadata.getLastContentChange() ) ).endTag( NAMESPACE, "lastContentChange" );
        }

        // Only 0 is skipped, so a negative interval such as -5 is still written, as
        // <contentChangeInterval>-5</contentChangeInterval>.
        if ( repositoryMetadata.getContentChangeInterval() != 0 )
        {
                serializer.startTag( NAMESPACE, "contentChangeInterval" ).text( String.valueOf( repositoryMetadata.getContentChangeInterval() ) ).endTag( NAMESPACE, "contentChangeInterval" );
        }

        if ( repositoryMetadata.getMirrorListSource() != null )
        {
            serializer.startTag( NAMESPACE, "mirrorListSource" ).text( repositoryMetadata.getMirrorListSource() ).endTag( NAMESPACE, "mirrorListSource" );
        }

        // Mirrors come before member repositories; with no mirrors the <mirrors> wrapper is left
        // out entirely rather than written empty.
        if ( ( repositoryMetadata.getMirrors() != null ) && ( repositoryMetadata.getMirrors().size() > 0 ) )
        {
            serializer.startTag( NAMESPACE, "mirrors" );

            for ( Iterator iter = repositoryMetadata.getMirrors().iterator(); iter.hasNext(); )
            {
                RepositoryMirrorMetadata o = (RepositoryMirrorMetadata) iter.next();
                // Each mirror is written under the element name mirror, in list order.
                writeRepositoryMirrorMetadata( o, "mirror", serializer );
            }

            serializer.endTag( NAMESPACE, "mirrors" );
        }

        // Same pattern as mirrors: one <memberRepositories> wrapper holding a <memberRepository>
        // per list entry, or nothing when the list is empty.
        if ( ( repositoryMetadata.getMemberRepositories() != null ) && ( repositoryMetadata.getMemberRepositories().size() > 0 ) )
        {
            serializer.startTag( NAMESPACE, "memberRepositories" );

            for ( Iterator iter = repositoryMetadata.getMemberRepositories().iterator(); iter.hasNext(); )
            {
                RepositoryMemberMetadata o = (RepositoryMemberMetadata) iter.next();
                writeRepositoryMemberMetadata( o, "memberRepository", serializer );
            }

            serializer.endTag( NAMESPACE, "memberRepositories" );
        }

        serializer.endTag( NAMESPACE, tagName );
    } //-- void writeRepositoryMetadata( RepositoryMetadata, String, XmlSerializer )

    /**
     * Method writeRepositoryMirrorMetadata.
     *
     * @param repositoryMirrorMetadata
     * @param tagName
     * @param serializer
     * @throws java.io.IOException
     */
    private void writeRepositoryMirrorMetadata( RepositoryMirrorMetadata repositoryMirrorMetadata, String tagName, XmlSerializer serializer )
        throws java.io.IOException
    {
        // A mirror carries only id and url, each written only when non-null.
        serializer.startTag( NAMESPACE, tagName );

        if ( repositoryMirrorMetadata.getId() != null )
        {
            serializer.startTag( NAMESPACE, "id" ).text( repositoryMirrorMetadata.getId() ).endTag( NAMESPACE, "id" );
        }

        if ( repositoryMirrorMetadata.getUrl() != null )
        {
            serializer.startTag( NAMESPACE, "url" ).text( repositoryMirrorMetadata.getUrl() ).endTag( NAMESPACE, "url" );
        }

        serializer.endTag( NAMESPACE, tagName );
    } //-- void writeRepositoryMirrorMetadata( RepositoryMirrorMetadata, String, XmlSerializer )

}
