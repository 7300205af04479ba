/*
 * Turns an OrderedRepositoryMirrorsMetadata into indented XML under a
 * repository-mirror-list-metadata root element. Both public write methods set up a new serializer
 * the same way, open the document with the model's encoding and hand off to
 * writeOrderedRepositoryMirrorsMetadata. That method writes the scalar fields and then calls
 * writeOrderedMirrorMetadata once per mirror in list order. The class keeps no state between
 * calls.
 */
package org.sonatype.nexus.repository.metadata.model.io.xpp3;

import java.util.Iterator;

import org.codehaus.plexus.util.xml.pull.MXSerializer;
import org.codehaus.plexus.util.xml.pull.XmlSerializer;
import org.sonatype.nexus.repository.metadata.model.OrderedMirrorMetadata;
import org.sonatype.nexus.repository.metadata.model.OrderedRepositoryMirrorsMetadata;

public class OrderedRepositoryMirrorsMetadataXpp3Writer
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
     * @param orderedRepositoryMirrorsMetadata
     * @throws java.io.IOException
     */
    public void write( java.io.Writer writer, OrderedRepositoryMirrorsMetadata orderedRepositoryMirrorsMetadata )
        throws java.io.IOException
    {
        XmlSerializer serializer = new MXSerializer();
        // Two-space indentation and a fixed \n separator give the same layout on every platform.
        serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", "  ");
        serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-line-separator", "\n");
        // With a Writer, the Writer's own charset decides how characters become bytes;
        // modelEncoding only appears as text in the XML declaration.
        serializer.setOutput( writer );
        // A null standalone argument leaves the standalone attribute out of the declaration.
        serializer.startDocument( orderedRepositoryMirrorsMetadata.getModelEncoding(), null );
        writeOrderedRepositoryMirrorsMetadata( orderedRepositoryMirrorsMetadata, "repository-mirror-list-metadata", serializer );
        // The document is finished but the Writer is not closed here; closing it stays with the
        // caller.
        serializer.endDocument();
    } //-- void write( java.io.Writer, OrderedRepositoryMirrorsMetadata )

    /**
     * Method write.
     *
     * @param stream
     * @param orderedRepositoryMirrorsMetadata
     * @throws java.io.IOException
     */
    public void write( java.io.OutputStream stream, OrderedRepositoryMirrorsMetadata orderedRepositoryMirrorsMetadata )
        throws java.io.IOException
    {
        XmlSerializer serializer = new MXSerializer();
        serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", "  ");
        serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-line-separator", "\n");
        // The stream form encodes bytes with modelEncoding, the same name written into the
        // declaration, so the two agree.
        serializer.setOutput( stream, orderedRepositoryMirrorsMetadata.getModelEncoding() );
        serializer.startDocument( orderedRepositoryMirrorsMetadata.getModelEncoding(), null );
        writeOrderedRepositoryMirrorsMetadata( orderedRepositoryMirrorsMetadata, "repository-mirror-list-metadata", serializer );
        serializer.endDocument();
    } //-- void write( java.io.OutputStream, OrderedRepositoryMirrorsMetadata )

    /**
     * Method writeOrderedMirrorMetadata.
     *
     * @param orderedMirrorMetadata
     * @param tagName
     * @param serializer
     * @throws java.io.IOException
     */
    private void writeOrderedMirrorMetadata( OrderedMirrorMetadata orderedMirrorMetadata, String tagName, XmlSerializer serializer )
        throws java.io.IOException
    {
        serializer.startTag( NAMESPACE, tagName );

        // Each child is written only when it is non-null, so a mirror with neither id nor url
        // comes out as an empty element.
        if ( orderedMirrorMetadata.getId() != null )
        {
            serializer.startTag( NAMESPACE, "id" ).text( orderedMirrorMetadata.getId() ).endTag( NAMESPACE, "id" );
        }

        if ( orderedMirrorMetadata.getUrl() != null )
        {
            serializer.startTag( NAMESPACE, "url" ).text( orderedMirrorMetadata.getUrl() ).endTag( NAMESPACE, "url" );
        }

        serializer.endTag( NAMESPACE, tagName );
    } //-- void writeOrderedMirrorMetadata( OrderedMirrorMetadata, String, XmlSerializer )

    /**
     * Method writeOrderedRepositoryMirrorsMetadata.
     *
     * @param orderedRepositoryMirrorsMetadata
     * @param tagName
     * @param serializer
     * @throws java.io.IOException
     */
    private void writeOrderedRepositoryMirrorsMetadata( OrderedRepositoryMirrorsMetadata orderedRepositoryMirrorsMetadata, String tagName, XmlSerializer serializer )
        throws java.io.IOException
    {
        // The order of the checks below fixes the output order: version, strategy, requestIp,
        // requestTimestamp, then mirrors.
        serializer.startTag( NAMESPACE, tagName );

        if ( orderedRepositoryMirrorsMetadata.getVersion() != null )
        {
            serializer.startTag( NAMESPACE, "version" ).text( orderedRepositoryMirrorsMetadata.getVersion() ).endTag( NAMESPACE, "version" );
        }

        if ( orderedRepositoryMirrorsMetadata.getStrategy() != null )
        {
            serializer.startTag( NAMESPACE, "strategy" ).text( orderedRepositoryMirrorsMetadata.getStrategy() ).endTag( NAMESPACE, "strategy" );
        }

        if ( orderedRepositoryMirrorsMetadata.getRequestIp() != null )
        {
            serializer.startTag( NAMESPACE, "requestIp" ).text( orderedRepositoryMirrorsMetadata.getRequestIp() ).endTag( NAMESPACE, "requestIp" );
        }

        // The default 0 is treated as unset and omitted; a timestamp of 42, for example, is
        // written as <requestTimestamp>42</requestTimestamp>, while 0 produces no element.
        if ( orderedRepositoryMirrorsMetadata.getRequestTimestamp() != 0L )
        {
                serializer.startTag( NAMESPACE, "requestTimestamp" ).text( String.valueOf( orderedRepositoryMirrorsMetadata.getRequestTimestamp() ) ).endTag( NAMESPACE, "requestTimestamp" );
        }

        // An empty list writes no <mirrors> wrapper at all; a list of two mirrors gives one
        // <mirrors> element holding two <mirror> elements in list order.
        if ( ( orderedRepositoryMirrorsMetadata.getMirrors() != null ) && ( orderedRepositoryMirrorsMetadata.getMirrors().size() > 0 ) )
        {
            serializer.startTag( NAMESPACE, "mirrors" );

            for ( Iterator iter = orderedRepositoryMirrorsMetadata.getMirrors().iterator(); iter.hasNext(); )
            {
                OrderedMirrorMetadata o = (OrderedMirrorMetadata) iter.next();
                writeOrderedMirrorMetadata( o, "mirror", serializer );
            }

            serializer.endTag( NAMESPACE, "mirrors" );
        }

        serializer.endTag( NAMESPACE, tagName );
    } //-- void writeOrderedRepositoryMirrorsMetadata( OrderedRepositoryMirrorsMetadata, String, XmlSerializer )

}
