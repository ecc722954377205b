package com.bosch.tt.icomdata.block;

import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.pojo.ReferenceTemplate;

/**
 *	The Class Reference contains the reference to another block and its URI.
	Object contains the URI <id>  and <uri> of another block.
		uri: URI of the referenced block
		id: URI could have been relative or absolute, depends on the scope and usage of reference.
		
		Example: Representation in Json
		reference:
		{
			id: "hostA/reference1",
			uri:"/refA/someURI"
		}
 */
public class Reference
{
    public ReferenceTemplate template;
	
    public Reference(ReferenceTemplate template)
    {
    	// Wraps the given template without copying, so later changes to it show through this
    	// Reference.
    	this.template = template;
    }
    
    /**
     * Instantiates a new reference.
     *
     * @param id uri of this  Reference
     * @param uri  URI of the referenced block.
     */
    public Reference(Path id,  Path uri)
	{
    	template = new ReferenceTemplate(id.toString(), uri.toString());
	}
	
	/**
	 * Return the id attribute.
	 *
	 * @return uri of this  Reference
	 */
	public Path getId()
	{
		// A new PathID is created from the stored string on each call; callers must not expect the
		// same instance twice.
		return new PathID(template.getId());
	}
	
	/**
	 * Gets the uri of the referenced block.
	 *
	 * @return URI of the referenced block.
	 */
	public Path getUri()
	{
		return new PathID(template.getUri());
	}
}
