// Stand-in for the accessor interface that Realm's annotation processor generates for BuyCart.
package io.realm;

public interface com_myapp_weimilan_db_entity_BuyCartRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$code();

    void realmSet$code(String value);

    int realmGet$checked();

    void realmSet$checked(int value);

    int realmGet$productId();

    void realmSet$productId(int value);

    String realmGet$name();

    void realmSet$name(String value);

    int realmGet$price();

    void realmSet$price(int value);

    int realmGet$discount();

    void realmSet$discount(int value);

    String realmGet$url();

    void realmSet$url(String value);

    int realmGet$count();

    void realmSet$count(int value);

    int realmGet$userId();

    void realmSet$userId(int value);
}
