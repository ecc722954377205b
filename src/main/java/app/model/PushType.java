/*
 * Five push types, each keeping its string code in the public value field.
 */
package app.model;

public enum PushType
{
    PUSH_TYPE_0("0"),
    PUSH_TYPE_1("1"),
    PUSH_TYPE_2("2"),
    PUSH_TYPE_3("3"),
    PUSH_TYPE_4("4");

    public String value;

    PushType(String value) { this.value = value; }
}
