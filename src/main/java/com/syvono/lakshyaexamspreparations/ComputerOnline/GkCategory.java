package com.syvono.lakshyaexamspreparations.ComputerOnline;

/**
 * List of the GK tests, a screen like Homepage; a pick opens GKSee, which reads it as
 * GkCategory.testName, the field that this screen inherits.
 */
public class GkCategory extends Homepage {
	@Override
	String listUrl() {
		// The server page that serves the GK test list. Everything else is Homepage's.
		return "http://quizserver.example/googlecloud/gkcategory.php";
	}

	@Override
	Class<?> quizScreen() {
		return GKSee.class;
	}
}
