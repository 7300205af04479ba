/*
 * Holds the description of one repository as a serializable bean: its identity and location
 * strings, layout and policy, content-change timing, and two child lists, one of mirrors and one
 * of group members. The list getters create an empty list on first use, so the add and remove
 * methods never meet a null list. RepositoryMetadataXpp3Writer reads every field through these
 * getters to build the repository-metadata XML. The timing fields default to zero and
 * modelEncoding defaults to UTF-8; the writer leaves zero values out of its output and names the
 * encoding in the XML declaration.
 */
package org.sonatype.nexus.repository.metadata.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepositoryMetadata
    implements Serializable
{

    // -----------------------/
    // - Class/Member Fields -/
    // -----------------------/

    private String version;

    private String url;

    private String id;

    private String name;

    private String layout;

    private String policy;

    private String localUrl;

    private String publicKey;

    private String repositoryMaintainerEmail;

    /**
     * Zero stands for unset: the XML writer omits lastContentChange when it is 0, so an unset
     * value and an explicit 0 look the same once written.
     */
    private long lastContentChange = 0L;

    /**
     * Same zero rule as lastContentChange: 0 is the default and is never written out, while any
     * other value, negatives included, is.
     */
    private int contentChangeInterval = 0;

    /**
     * If this is a mirror...
     *
     */
    private String mirrorListSource;

    /**
     * Stays null until getMirrors or setMirrors is first called; all access in this class goes
     * through getMirrors so the null is never seen.
     */
    private List<RepositoryMirrorMetadata> mirrors;

    /**
     * if this is a group...
     *
     */
    private List<RepositoryMemberMetadata> memberRepositories;

    /**
     * The XML writer puts this name in the document's declaration, and when writing to a byte
     * stream it also uses it to encode the bytes.
     */
    private String modelEncoding = "UTF-8";


    // -----------/
    // - Methods -/
    // -----------/

    public void addMemberRepository( RepositoryMemberMetadata repositoryMemberMetadata )
    {
        // Goes through the getter so the list exists before the add; duplicates are kept, and the
        // order of adding is the order the writer emits.
        getMemberRepositories().add( repositoryMemberMetadata );
    } //-- void addMemberRepository( RepositoryMemberMetadata )

    public void addMirror( RepositoryMirrorMetadata repositoryMirrorMetadata )
    {
        getMirrors().add( repositoryMirrorMetadata );
    } //-- void addMirror( RepositoryMirrorMetadata )

    public int getContentChangeInterval()
    {
        return contentChangeInterval;
    } //-- int getContentChangeInterval()

    public String getId()
    {
        return id;
    } //-- String getId()

    public long getLastContentChange()
    {
        return lastContentChange;
    } //-- long getLastContentChange()

    public String getLayout()
    {
        return layout;
    } //-- String getLayout()

    public String getLocalUrl()
    {
        return localUrl;
    } //-- String getLocalUrl()

    /**
     * Get the member of group.
     *
     */
    public List<RepositoryMemberMetadata> getMemberRepositories()
    {
        // A null list, whether never set or cleared by setMemberRepositories(null), is replaced
        // here by a fresh empty ArrayList, so this getter never returns null and callers receive
        // the live list rather than a copy.
        if ( memberRepositories == null )
        {
            memberRepositories = new ArrayList<RepositoryMemberMetadata>();
        }

        return memberRepositories;
    } //-- List<RepositoryMemberMetadata> getMemberRepositories()

    public String getMirrorListSource()
    {
        return mirrorListSource;
    } //-- String getMirrorListSource()

    public List<RepositoryMirrorMetadata> getMirrors()
    {
        // Same lazy creation as getMemberRepositories, so changes made through the returned list
        // change this object.
        if ( mirrors == null )
        {
            mirrors = new ArrayList<RepositoryMirrorMetadata>();
        }

        return mirrors;
    } //-- List<RepositoryMirrorMetadata> getMirrors()

    public String getModelEncoding()
    {
        return modelEncoding;
    } //-- String getModelEncoding()

    public String getName()
    {
        return name;
    } //-- String getName()

    public String getPolicy()
    {
        return policy;
    } //-- String getPolicy()

    public String getPublicKey()
    {
        return publicKey;
    } //-- String getPublicKey()

    public String getRepositoryMaintainerEmail()
    {
        return repositoryMaintainerEmail;
    } //-- String getRepositoryMaintainerEmail()

    public String getUrl()
    {
        return url;
    } //-- String getUrl()

    public String getVersion()
    {
        return version;
    } //-- String getVersion()

    public void removeMemberRepository( RepositoryMemberMetadata repositoryMemberMetadata )
    {
        // List.remove drops only the first element equal to the argument by equals; with
        // duplicates the others stay, and an absent element leaves the list unchanged.
        getMemberRepositories().remove( repositoryMemberMetadata );
    } //-- void removeMemberRepository( RepositoryMemberMetadata )

    public void removeMirror( RepositoryMirrorMetadata repositoryMirrorMetadata )
    {
        getMirrors().remove( repositoryMirrorMetadata );
    } //-- void removeMirror( RepositoryMirrorMetadata )

    public void setContentChangeInterval( int contentChangeInterval )
    {
        this.contentChangeInterval = contentChangeInterval;
    } //-- void setContentChangeInterval( int )

    public void setId( String id )
    {
        this.id = id;
    } //-- void setId( String )

    public void setLastContentChange( long lastContentChange )
    {
        this.lastContentChange = lastContentChange;
    } //-- void setLastContentChange( long )

    public void setLayout( String layout )
    {
        this.layout = layout;
    } //-- void setLayout( String )

    public void setLocalUrl( String localUrl )
    {
        this.localUrl = localUrl;
    } //-- void setLocalUrl( String )

    /**
     * Set the member of group.
     *
     */
    public void setMemberRepositories( List<RepositoryMemberMetadata> memberRepositories )
    {
        // Keeps the caller's list itself, so later changes to that list show through here; passing
        // null makes the next getMemberRepositories call start a new empty list.
        this.memberRepositories = memberRepositories;
    } //-- void setMemberRepositories( List<RepositoryMemberMetadata> )

    public void setMirrorListSource( String mirrorListSource )
    {
        this.mirrorListSource = mirrorListSource;
    } //-- void setMirrorListSource( String )

    public void setMirrors( List<RepositoryMirrorMetadata> mirrors )
    {
        this.mirrors = mirrors;
    } //-- void setMirrors( List<RepositoryMirrorMetadata> )

    public void setModelEncoding( String modelEncoding )
    {
        this.modelEncoding = modelEncoding;
    } //-- void setModelEncoding( String )

    public void setName( String name )
    {
        this.name = name;
    } //-- void setName( String )

    public void setPolicy( String policy )
    {
        this.policy = policy;
    } //-- void setPolicy( String )

    public void setPublicKey( String publicKey )
    {
        this.publicKey = publicKey;
    } //-- void setPublicKey( String )

    public void setRepositoryMaintainerEmail( String repositoryMaintainerEmail )
    {
        this.repositoryMaintainerEmail = repositoryMaintainerEmail;
    } //-- void setRepositoryMaintainerEmail( String )

    public void setUrl( String url )
    {
        this.url = url;
    } //-- void setUrl( String )

    public void setVersion( String version )
    {
        this.version = version;
    } //-- void setVersion( String )

    public static final String MODEL_VERSION = "1.0.0";
    /**
     * layout and policy are plain strings; nothing in this class checks them against these
     * constants, so any value set is written out as given.
     */
    public static final String LAYOUT_MAVEN2 = "maven2";
    public static final String LAYOUT_MAVEN1 = "maven1";
    public static final String POLICY_RELEASE = "release";
    public static final String POLICY_SNAPSHOT = "snapshot";
    public static final String POLICY_MIXED = "mixed";
}
