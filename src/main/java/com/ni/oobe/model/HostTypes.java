package com.ni.oobe.model;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.beans.property.ListProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Used for interaction with storage array for host type names
 * 
 */
public class HostTypes {
    private ListProperty<HostType> hostTypes;
    private SimpleObjectProperty<HostType> defaultHostType;

    /**
     * Constructor; keeps the host types sorted by display name
     * @param hostTypes host type
     * @param defaultType default host type
     */
    HostTypes(List<HostType> hostTypes, HostType defaultType) {
        // Copies the input so the caller's list is never reordered.
        List<HostType> modifiableHostTypes = new ArrayList<>(hostTypes);

        // Collator follows the default locale, so the order is language-aware. The sort is stable,
        // so entries with equal display names keep their input order.
        Collections.sort(modifiableHostTypes, (one, two) -> Collator.getInstance().compare(one.getDisplayName(), two.getDisplayName()));
        this.hostTypes = new SimpleListProperty<>(FXCollections.observableArrayList(modifiableHostTypes));
        // The default is not checked against the list.
        this.defaultHostType = new SimpleObjectProperty<>(defaultType);
    }

    /**
     * Retrieves observable host type list
     * @return observable host type list
     */
    public ReadOnlyProperty<ObservableList<HostType>> hostTypesProperty() {
        return this.hostTypes;
    }

    /**
     * Retrieves host type list
     * @return host type list
     */
    public List<HostType> getHostTypes() {
        // Returns the list property itself, so changes made through it reach listeners of
        // hostTypesProperty.
        return this.hostTypes;
    }
    
    /**
     * Retrieves observable default host type
     * @return Observable default host type
     */
    public ObjectProperty<HostType> defaultHostTypeProperty() {
        return this.defaultHostType;
    }

    /**
     * Retrieve default host type
     * @return Default host type
     */
    public HostType getDefaultHostType() {
        return this.defaultHostType.get();
    }
}
