package org.sonatype.nexus.repository.metadata.model;

import java.io.Serializable;

/**
 * One member of a group repository, written by RepositoryMetadataXpp3Writer under
 * memberRepositories/memberRepository.
 */
public class RepositoryMemberMetadata
    implements Serializable
{

    // -----------------------/
    // - Class/Member Fields -/
    // -----------------------/

    private String id;

    private String name;

    private String policy;

    private String url;


    // -----------/
    // - Methods -/
    // -----------/

    public String getId()
    {
        return id;
    } //-- String getId()

    public String getName()
    {
        return name;
    } //-- String getName()

    public String getPolicy()
    {
        return policy;
    } //-- String getPolicy()

    public String getUrl()
    {
        return url;
    } //-- String getUrl()

    public void setId( String id )
    {
        this.id = id;
    } //-- void setId( String )

    public void setName( String name )
    {
        this.name = name;
    } //-- void setName( String )

    public void setPolicy( String policy )
    {
        this.policy = policy;
    } //-- void setPolicy( String )

    public void setUrl( String url )
    {
        this.url = url;
    } //-- void setUrl( String )
}
