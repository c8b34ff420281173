/*
 * Plain ErrorInfo value that holds a category enum, a description and format arguments exactly as
 * given. getCode always returns -1 and getDomain always returns null, so these two never tell
 * errors apart.
 */
package com.music.per;

public class ErrorDetail implements ErrorInfo {
    private Enum  _errorCategory;
    public String _description;
    public Object[] _errorArguments;
    public ErrorDetail(Enum<?> errorCategory, String description, Object...errorArguments)
    {
        _errorCategory = errorCategory;
        _description = description;
        _errorArguments = errorArguments;
    }

    public String getDescription() {
        return _description;
    }

    public Object[] getErrorArguments() {
        return _errorArguments;
    }

    public Enum<?> getErrorCategory() {
        return _errorCategory;
    }

    public int getCode() {
        return -1;
    }

    public String getDomain() {
        return null;
    }
}
