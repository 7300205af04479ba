package org.sonatype.nexus.repository.metadata.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable model of an ordered mirror list. The XML writer emits it as
 * repository-mirror-list-metadata, leaving out null fields and a zero timestamp.
 */
public class OrderedRepositoryMirrorsMetadata
    implements Serializable
{

    // -----------------------/
    // - Class/Member Fields -/
    // -----------------------/

    private String version;

    private String strategy;

    private String requestIp;

    /**
     * Zero means unset: the writer omits requestTimestamp when it is 0, so a real value of 0 is
     * not written out.
     */
    private long requestTimestamp = 0L;

    private List<OrderedMirrorMetadata> mirrors;

    /**
     * The writers use this as the declared XML encoding, and for stream output also as the byte
     * encoding.
     */
    private String modelEncoding = "UTF-8";


    // -----------/
    // - Methods -/
    // -----------/

    public void addMirror( OrderedMirrorMetadata orderedMirrorMetadata )
    {
        // Goes through getMirrors() so a null list is created first instead of throwing.
        getMirrors().add( orderedMirrorMetadata );
    } //-- void addMirror( OrderedMirrorMetadata )

    /**
     * Get the mirrors, creating the list on first access.
     *
     */
    public List<OrderedMirrorMetadata> getMirrors()
    {
        // Never returns null, even after setMirrors(null); an empty list is created in its place.
        if ( mirrors == null )
        {
            mirrors = new ArrayList<OrderedMirrorMetadata>();
        }

        return mirrors;
    } //-- List<OrderedMirrorMetadata> getMirrors()

    public String getModelEncoding()
    {
        return modelEncoding;
    } //-- String getModelEncoding()

    /**
     * Get the IP to which this applies to
     *
     */
    public String getRequestIp()
    {
        return requestIp;
    } //-- String getRequestIp()

    /**
     * Get last time when this mirror was checked/created
     *
     */
    public long getRequestTimestamp()
    {
        return requestTimestamp;
    } //-- long getRequestTimestamp()

    /**
     * Get the strategy of mirror selection: server, clientAuto, clientManual
     *
     */
    public String getStrategy()
    {
        return strategy;
    } //-- String getStrategy()

    /**
     * Get the version of mirror model
     *
     */
    public String getVersion()
    {
        return version;
    } //-- String getVersion()

    public void removeMirror( OrderedMirrorMetadata orderedMirrorMetadata )
    {
        // Removes only the first element equal by equals(); does nothing if there is no match.
        getMirrors().remove( orderedMirrorMetadata );
    } //-- void removeMirror( OrderedMirrorMetadata )

    public void setMirrors( List<OrderedMirrorMetadata> mirrors )
    {
        // Keeps the caller's list itself, so later addMirror and removeMirror calls change that
        // list. Null is allowed.
        this.mirrors = mirrors;
    } //-- void setMirrors( List<OrderedMirrorMetadata> )

    public void setModelEncoding( String modelEncoding )
    {
        this.modelEncoding = modelEncoding;
    } //-- void setModelEncoding( String )

    /**
     * Set the IP to which this applies to
     *
     */
    public void setRequestIp( String requestIp )
    {
        this.requestIp = requestIp;
    } //-- void setRequestIp( String )

    /**
     * Set last time when this mirror was checked/created
     *
     */
    public void setRequestTimestamp( long requestTimestamp )
    {
        this.requestTimestamp = requestTimestamp;
    } //-- void setRequestTimestamp( long )

    /**
     * Set the strategy of mirror selection: server, clientAuto, clientManual
     *
     */
    public void setStrategy( String strategy )
    {
        this.strategy = strategy;
    } //-- void setStrategy( String )

    /**
     * Set the version of mirror model
     *
     */
    public void setVersion( String version )
    {
        this.version = version;
    } //-- void setVersion( String )

    public static final String MODEL_VERSION = "1.0.0";
    public static final String STRATEGY_SERVER = "server";
    public static final String STRATEGY_CLIENT_AUTO = "clientAuto";
    public static final String STRATEGY_CLIENT_MANUAL = "clientManual";
}
