package org.sonatype.nexus.repository.metadata.model;

import java.io.Serializable;

/**
 * One mirror of a repository, written by RepositoryMetadataXpp3Writer under mirrors/mirror.
 */
public class RepositoryMirrorMetadata
    implements Serializable
{

    // -----------------------/
    // - Class/Member Fields -/
    // -----------------------/

    private String id;

    private String url;


    // -----------/
    // - Methods -/
    // -----------/

    public String getId()
    {
        return id;
    } //-- String getId()

    public String getUrl()
    {
        return url;
    } //-- String getUrl()

    public void setId( String id )
    {
        this.id = id;
    } //-- void setId( String )

    public void setUrl( String url )
    {
        this.url = url;
    } //-- void setUrl( String )
}
