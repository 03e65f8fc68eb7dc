package com.ni.oobe.model;

import com.ni.oobe.util.HostTypeLabelTranslator;

import java.util.Objects;

import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;

/**
 * Data used for selecting host type on storage array.
 * 
 */
public class HostType {

    /**
     * Exposed only through read-only types, and no setters exist.
     */
    private ReadOnlyStringProperty name;
    private ReadOnlyStringProperty displayName;
    private ReadOnlyIntegerProperty index;

    /**
     * Constructor
     * @param name
     *            host type name
     * @param index
     *            host type index
     */
    HostType(String name, int index) {
        this.name = new SimpleStringProperty(name);
        // Translated once here; the display name does not follow later changes to the translation.
        this.displayName = new SimpleStringProperty(HostTypeLabelTranslator.getTranslatedLabel(name));
        this.index = new SimpleIntegerProperty(index);
    }

    /**
     * @return the hosttype name
     */
    public String getName() {
        return name.get();
    }

    /**
     * Retrieves Observable Host Type name
     * @return Observable HostType name
     */
    public ReadOnlyStringProperty nameProperty() {
        return name;
    }

    /**
     * @return the hosttype display name
     */
    public String getDisplayName() {
        return displayName.get();
    }

    /**
     * Retrieves Observable Host Type display name
     * @return Observable display name
     */
    public ReadOnlyStringProperty displayNameProperty() {
        return displayName;
    }

    /**
     * @return the hosttype index
     */
    public int getIndex() {
        return index.get();
    }

    /**
     * Retrieves Observable Host Type index
     * @return Observable index
     */
    public ReadOnlyIntegerProperty indexProperty() {
        return index;
    }

    /**
     * Retrieves display name
     * 
     */
    @Override
    public String toString() {
        return displayName.get();
    }

    /**
     * Compares HostType objects by name and index
     * 
     */
    @Override
    public boolean equals(Object other) {
        // The display name is not compared, so host types with the same name and index are equal
        // whatever their translation. A null argument fails the instanceof test.
        if (!(other instanceof HostType)) {
            return false;
        }

        HostType otherHostType = (HostType) other;
        if (!Objects.equals(otherHostType.getName(), this.getName())) {
            return false;
        }

        if (otherHostType.getIndex() != this.getIndex()) {
            return false;
        }

        return true;
    }

    /**
     * Retrieves hash code of HostType
     * 
     */
    @Override
    public int hashCode() {
        int hash = 31;

        // Objects.hashCode gives 0 for a null name. For example, a name hash h with index 6 gives
        // 31*(961+h)+6, with int overflow wrapping around.
        hash = 31 * hash + Objects.hashCode(getName());
        hash = 31 * hash + getIndex();

        return hash;
    }

}
