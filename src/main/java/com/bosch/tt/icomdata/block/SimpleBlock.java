package com.bosch.tt.icomdata.block;

import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.pojo.SimpleTemplate;
import com.bosch.tt.icomdata.pojo.TemplateType;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * The Class SimpleBlock is the parent for simple element types such as RefEnum.
 */
public abstract class SimpleBlock 
{	
	public SimpleTemplate template;
	
	/**
	 * Instantiates a new simple block.
	 *
	 * @param template the template
	 * @throws SemanticException the semantic exception
	 */
	public SimpleBlock(SimpleTemplate template) throws SemanticException
	{
		// The check runs before the field is set, so a template failing it never becomes a block.
		template.semanticCheck();
		this.template = template;
	}
	
	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public Path getId()
	{
		return new PathID(template.getId());
	}
	
	/**
	 * Gets the template type of this block.
	 *
	 * @return the type
	 */
	public TemplateType getType()
	{
		// valueOf throws IllegalArgumentException if the stored type string does not match a
		// TemplateType name exactly.
		return TemplateType.valueOf(template.getType());
	}
}
