-- Stands in for one of the server's package scripts, so that the wizard's package question can be
-- tried.
CREATE OR REPLACE PACKAGE example_pkg AS
	FUNCTION version RETURN VARCHAR2;
END example_pkg;
/
