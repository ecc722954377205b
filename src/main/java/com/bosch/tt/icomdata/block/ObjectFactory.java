/*
 * Turns a parsed template into its block object. The template's type string picks the block class.
 * For REF_ENUM, the components of the template's id pick among the specialised subclasses, with a
 * plain RefEnum as the fallback. The caller names the expected result class, and the block is cast
 * to it before it is returned.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.pojo.ApListTemplate;
import com.bosch.tt.icomdata.pojo.ApPropTemplate;
import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.GroupValueTemplate;
import com.bosch.tt.icomdata.pojo.HCModeTemplate;
import com.bosch.tt.icomdata.pojo.HistoricalDataTemplate;
import com.bosch.tt.icomdata.pojo.NotificationsTemplate;
import com.bosch.tt.icomdata.pojo.RecordingTemplate;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.SimpleTemplate;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;
import com.bosch.tt.icomdata.pojo.SystemInfoTemplate;
import com.bosch.tt.icomdata.pojo.TemplateType;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;
import com.bosch.tt.icomdata.pojo.exception.UnsupportedTemplateException;

/**
 * Factory creating the respective block objects from the POJO templates.
 *
 */
public class ObjectFactory
{
    /**
     * Creates an appropriate object out of the given template.
     *
     * @param <T>      The requested block type.
     * @param template The given template instance.
     * @param clazz    The class the created block is cast to.
     * @return The newly created block object.
     * @throws UnsupportedTemplateException If the template type is not supported.
     * @throws SemanticException If the block cannot be created from the template.
     */
    public static <T> T create( SimpleTemplate template, Class<T> clazz ) throws SemanticException, UnsupportedTemplateException
    {
        // The type string alone decides the branch for every case except REF_ENUM, where the id is
        // read as well.
        TemplateType templateType = TemplateType.fromString(template.getType());

        switch (templateType)
        {
            case STRING_VALUE:
                // Each case casts the template to its concrete class, so a template whose object
                // class does not match its type string throws ClassCastException. clazz.cast
                // throws the same when the block is not a T, for example when FloatValue is
                // requested for a STRING_VALUE template.
                return clazz.cast(new StringValue((StringValueTemplate) template));

            case FLOAT_VALUE:
                return clazz.cast(new FloatValue((FloatValueTemplate) template));

            case REF_ENUM: {
                // The checks run in a fixed order and the first hit wins. An id with both
                // heatingCircuits and prineNix components becomes CANPrineNix, and one with
                // extraDhw becomes ExtraDHW whatever else it holds.
                Path uri = new PathID(template.getId());
                if (uri.containsComponent("extraDhw"))
                {
                    return clazz.cast(new ExtraDHW((RefEnumTemplate) template));
                } else if (uri.containsComponent("prineNix"))
                {
                    return clazz.cast(new CANPrineNix((RefEnumTemplate) template));
                } else if (uri.containsComponent("heatingCircuits"))
                {
                    return clazz.cast(new HeatingCircuit((RefEnumTemplate) template));
                } else if (uri.containsComponent("dhwCircuits"))
                {
                    return clazz.cast(new DHWCircuit((RefEnumTemplate) template));
                } else if (uri.containsComponent("solarCircuits"))
                {
                    return clazz.cast(new SolarCircuits((RefEnumTemplate) template));
                } else if (uri.containsComponent("holidayModes"))
                {
                    // holidayModes maps to EMSPrineNix, while prineNix maps to CANPrineNix above.
                    return clazz.cast(new EMSPrineNix((RefEnumTemplate) template));
                }
                else
                {
                    // Any other REF_ENUM id, such as one with none of the six components above,
                    // yields a plain RefEnum.
                    return clazz.cast(new RefEnum((RefEnumTemplate) template));
                }
            }

            case SWITCH_PROGRAM:
                return clazz.cast(new SwitchProgram((SwitchProgramTemplate) template));

            case Y_RECORDING:
                return clazz.cast(new Recording((RecordingTemplate) template));

            case ERROR_LIST:
                return clazz.cast(new Notifications((NotificationsTemplate) template));

            case HC_MODE_LIST:
                return clazz.cast(new HCMode((HCModeTemplate) template));

            case ARRAY_DATA:
                return clazz.cast(new ArrayData((ArrayDataTemplate) template));

            case AP_LIST:
                return clazz.cast(new ApList((ApListTemplate) template));

            case AP_PROP:
                return clazz.cast(new ApProp((ApPropTemplate) template));

            case GROUP_VALUE:
                return clazz.cast(new GroupValue((GroupValueTemplate) template));

            case HISTORICAL_DATA:
                return clazz.cast(new HistoricalData((HistoricalDataTemplate) template));

            case SYSTEM_INFO:
                return clazz.cast(new SystemInfo((SystemInfoTemplate) template));

            default:
                // Reached by any TemplateType constant that has no case above.
                throw new UnsupportedTemplateException(templateType);
        }
    }
}
