package com.bosch.tt.icomdata.block;

import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.ReferenceTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Class RefEnum defines an enumeration of reference paths (URI)
 * Example: refEnum: {
 *			references: ["/refernceXYZ/serialNumber", "/refernceA/serialNumber", ...]
 *			#...next references.
 *          }
 */
public class RefEnum extends SimpleBlock
{
    public RefEnumTemplate template2;
	         
    /**
     * Instantiates a new ref enum. Referenced Number or String was encapsulated within a Reference-Block.
     *
     * @param refEnumTemplate the ref enum template
     * @throws SemanticException the semantic exception
     */
    public RefEnum(RefEnumTemplate refEnumTemplate) throws SemanticException
	{
		super(refEnumTemplate);
		this.template2 = refEnumTemplate;
	}

	/**
	 *
	 * @return the last path component of every reference id.
	 */
	public List<String> getLastComponents() 
	{
		// Result order follows the TreeMap built by getReferences, so it is sorted by id rather
		// than template order; an empty template list yields an empty list.
		List<String> lastComponents = new ArrayList<String>();
		for(Path lastId : getReferences().keySet())
		{
			lastComponents.add(lastId.getLastComponent());
		}
		
		return lastComponents;
	}
	
	/**
	 *
	 * @return Map of referenced number block and its URI corresponding to the block.
	 */
	public Map<Path, Reference> getReferences()
	{
		// TreeMap keys by Path ordering, so two references with the same id collapse to the one
		// seen last. A fresh map and fresh Reference objects are built on every call, so edits to
		// them do not reach the template.
		Map<Path, Reference> map = new TreeMap<Path, Reference>();
		
		for(ReferenceTemplate t : template2.getReferences())
		{
			Reference b = new Reference(t);
			map.put(b.getId(), b);
		}
		return map;
	}
	
	/**
	 *
	 * @param references List of references.
	 */
	public void setReferences(List<Reference> references)
	{
		// Replaces the whole template list rather than merging; passing an empty list clears all
		// references.
		List<ReferenceTemplate> list = new ArrayList<ReferenceTemplate>();
		
		for(Reference ref : references)
		{
			// The id and uri are stored as strings and parsed back into PathID by Reference on
			// every read.
			ReferenceTemplate t = new ReferenceTemplate(ref.getId().toString(),ref.getUri().toString()); 
			list.add(t);
		}
		template2.setReferences(list);
	}
}
